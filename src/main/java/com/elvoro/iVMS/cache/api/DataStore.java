package com.elvoro.iVMS.cache.api;

import android.content.Context;

import com.elvoro.iVMS.cache.model.CacheKey;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.cache.model.PlaybackSegment;
import com.elvoro.iVMS.cache.model.ServerConfig;
import com.elvoro.iVMS.cache.model.TaskConfig;

import java.util.ArrayList;

/**
 * Storage contract; methods that return long give back an id or count from the store, and methods
 * that return boolean report success.
 */
public interface DataStore {
    boolean init(Context context);

    // entries
    boolean updateEntry(DeviceRecord rec);
    long    insertEntry(DeviceRecord rec);
    ArrayList listEntries();
    boolean deleteByName(String name);

    // files
    boolean updateFile(WifiNetworkConfig f);
    long    addFile(WifiNetworkConfig f);
    boolean removeFile(long id);
    boolean deleteFile(long id);
    ArrayList listFilesFor(long parentId);

    // servers
    boolean addServer(ServerConfig s);
    /**
     * Stores a server together with its channel list and returns a long from the store.
     */
    long    addServerWithChannels(ServerConfig s, ArrayList channels);
    boolean deleteServer(long id);
    ArrayList listServers();

    // tasks
    boolean addTask(TaskConfig t);
    boolean updateTask(TaskConfig t);
    boolean deleteTaskByName(String name);
    boolean deleteTask(long id);
    ArrayList listTasks();

    // records
    long addRecords(CacheKey key, ArrayList list);
    boolean addRecord(PlaybackSegment r);
    boolean deleteRecords(long id);
    long updateRecord(PlaybackSegment r);
    boolean removeKey(String key);
    ArrayList loadRecords();
    ArrayList loadRecordsFor(long id);
    ArrayList listRecords();

    // generic
    boolean commit();
    boolean deleteById(long id);
    boolean open();
    boolean close();
}
