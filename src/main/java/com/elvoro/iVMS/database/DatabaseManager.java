package com.elvoro.iVMS.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvoro.iVMS.cache.api.DataStore;
import com.elvoro.iVMS.cache.model.CacheKey;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.cache.model.PlaybackSegment;
import com.elvoro.iVMS.cache.model.RecordEntry;
import com.elvoro.iVMS.cache.model.ServerConfig;
import com.elvoro.iVMS.cache.model.TaskConfig;

import java.util.ArrayList;
import java.util.Iterator;

public final class DatabaseManager implements DataStore {
	private final boolean init() {
		if (!initialized) // if database not opened yet
		{
			// try to open database
			dbHelper = new DatabaseHelper(context);
			// try to get writable database
			database = dbHelper.getWritableDatabase();
			// mark the database initialized
			initialized = true;

			localDeviceTable = new LocalDeviceTable(database);
			channelTable = new ChannelTable(database);
			favoriteTable = new FavoriteTable(database);
			favoriteItemTable = new FavoriteItemTable(database);
			selectedChannelTable = new SelectedChannelTable(database);
			wifiQrcodeTable = new WifiQrcodeTable(database);
			shipinDeviceTable = new ShipinDeviceTable(database);
		}

		return initialized;
	}
	
	private DatabaseManager() {
		super();
	}
	
	public static DataStore getInstance() {
		synchronized (DatabaseManager.class) {
			if (null == instance)
				instance = new DatabaseManager();
		}
		return instance;
	}
	
	@Override
	public final boolean init(Context hostContext) {
		synchronized (this) {
			if (!initialized) {
				context = hostContext;
				init();
			}
		}
		return true;
	}

	@Override
	public final boolean addServer(ServerConfig serverConfig) {
		synchronized (this) {
			//check the entry argument
			if (serverConfig == null)
				return false;
			//update server in database
			return localDeviceTable.update(serverConfig);
		}
	}

	@Override
	public final boolean deleteServer(long deviceId) {
		synchronized (this) {
			//delete server
			return wifiQrcodeTable.delete(deviceId);
		}
	}

	@Override
	public final boolean updateFile(WifiNetworkConfig cfgStructBase) {
		synchronized (this) {
			// update file entry
			return wifiQrcodeTable.update(cfgStructBase);
		}
	}

	@Override
	public final ArrayList listServers() {
		synchronized (this) {
			return favoriteTable.query();
		}
	}

	@Override
	public final boolean commit() {
		synchronized (this) {
			//delete default favorite item
			return favoriteItemTable.deleteDefaultFavoriteItems();
		}
	}

	@Override
	public final boolean close() {
		synchronized (this) {
			return selectedChannelTable.deleteAll();
		}
	}

	@Override
	public final boolean deleteByName(String name) {
		synchronized (this) {
			return selectedChannelTable.deleteByName(name);
		}
	}

	@Override
	public final boolean deleteFile(long nFavoriteID) {
		return selectedChannelTable.delete(nFavoriteID);
	}

	@Override
	public final ArrayList listFilesFor(long nFavoriteID) {
		synchronized (this) {
			return favoriteItemTable.queryFavoriteItems(nFavoriteID);
		}
	}

	@Override
	public final boolean removeFile(long nDeviceID) {
		synchronized (this) {
			//delete favorite item information
			return favoriteItemTable.deleteFavoriteItemsByDevice(nDeviceID);
		}
	}

	@Override
	public final long addFile(WifiNetworkConfig cfgStructBase) {
		synchronized (this) {
			return wifiQrcodeTable.insert(cfgStructBase);
		}
	}

	@Override
	public final ArrayList listRecords() {
		synchronized (this) {
			return wifiQrcodeTable.query();
		}
	}

	@Override
	public final boolean deleteRecords(long nFavoriteID) {
		synchronized (this) {
			// delete favorite
			if (!favoriteTable.delete(nFavoriteID))
				return false;
			// delete favorite item info
			return favoriteItemTable.deleteFavoriteItem(nFavoriteID);
		}
	}

	@Override
	public final ArrayList loadRecordsFor(long nDeviceID) {
		synchronized (this) {
			return channelTable.query(nDeviceID);
		}
	}

	@Override
	public final ArrayList loadRecords() {
		synchronized (this) {
			return localDeviceTable.query(true);
		}
	}

	@Override
	public final boolean updateTask(TaskConfig cfgBase) {
		synchronized (this) {
			// check the entry argument
			if (cfgBase == null)
				return false;
			// update channel
			return channelTable.update(cfgBase);
		}
	}

	@Override
	public final ArrayList listTasks() {
		synchronized (this) {
			return selectedChannelTable.query();
		}
	}

	@Override
	public final long updateRecord(PlaybackSegment playbackGroup) {
		synchronized (this) {
			return selectedChannelTable.insert(playbackGroup);
		}
	}

	@Override
	public final boolean open() {
		synchronized (this) {
			// check if the database is un-initialized
			if (!initialized)
				return false;
			// delete all devices from database
			return shipinDeviceTable.deleteAllDevices();
		}
	}

	@Override
	public final boolean deleteById(long nDeviceId) {
		synchronized (this) {
			// check if the database is un-initialized
			if (!initialized)
				return false ;
			//delete server
			if (localDeviceTable.delete(nDeviceId)) {
				//delete channel list
				if (!channelTable.delete(nDeviceId)) {
					// delete it again
					channelTable.delete(nDeviceId);
				}
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean updateEntry(DeviceRecord device) {
		synchronized (this) {
			// check the entry argument
			return device == null ? false : shipinDeviceTable.updateDevice(device);
		}
	}

	@Override
	public final long insertEntry(DeviceRecord device) {
		synchronized (this) {
			// check the entry argument
			return device == null ? (long)-1 : shipinDeviceTable.insertDevice(device);
		}
	}

	@Override
	public final ArrayList listEntries() {
		synchronized (this) {
			return shipinDeviceTable.queryDevices(true);
		}
	}

	@Override
	public final boolean removeKey(String vKey) {
		synchronized (this) {
			// check if the database is un-initialized
			if (!initialized)
				return false ;

			return shipinDeviceTable.deleteDeviceBySerial(vKey);
		}
	}

	@Override
	public final boolean deleteTask(long nFavoriteID) {
		synchronized (this) {
			// delete favorite information in database
			return selectedChannelTable.deleteByDevice(nFavoriteID);
		}
	}

	@Override
	public final boolean deleteTaskByName(String szFavoriteName) {
		synchronized (this) {
			// delete favorite item information in database
			return favoriteItemTable.deleteFavoriteItemsByName(szFavoriteName);
		}
	}

	@Override
	public final long addServerWithChannels(ServerConfig serverConfig, ArrayList channelConfigList) {
		long ret = -1;
		synchronized (this) {
			do {
				// check the entry argument
				if (serverConfig == null)
					break;
				// add server to database
				ret = localDeviceTable.insert(serverConfig);
				if (ret == -1)
					break;
				if (null != channelConfigList) {
					// set device id of channel list
					for (int i = 0, size = channelConfigList.size(); i < size; ++i) {
						TaskConfig chanConfig = (TaskConfig)channelConfigList.get(i);
						chanConfig.taskId = ret;
					}
					//add channel list into database, stopping at the first failure
					for (Iterator iter = channelConfigList.iterator(); iter.hasNext();) {
						if (!channelTable.insert((TaskConfig) iter.next()))
							break;
					}
				}
			} while (false);
		}

		return ret;
	}

	@Override
	public final boolean addTask(TaskConfig cfgBase) {
		synchronized (this) {
			// check the entry argument
			if (cfgBase == null || (cfgBase.taskId < 0))
				return false;

			// add channel to database
			return channelTable.insert(cfgBase);
		}
	}

	@Override
	public final long addRecords(CacheKey playbackGroup, ArrayList groupItemList) {
		long ret = -1;
		synchronized (this) {
			do {
				// check the entry argument
				if (playbackGroup == null || groupItemList == null || groupItemList.size() <= 0)
					 break;
				// insert into database
				ret = favoriteTable.insert(playbackGroup);
				if (ret == -1)
					break;
				// set favorite id
				for (Iterator iter = groupItemList.iterator(); iter.hasNext();) {
					RecordEntry group = (RecordEntry) iter.next();
					group.recordId = ret;
				}
				// add item group to database, failed items are skipped
				if (groupItemList != null && groupItemList.size() >= 0) {
					for (Iterator iter = groupItemList.iterator(); iter.hasNext();) {
						favoriteItemTable.insertFavoriteItem((RecordEntry) iter.next());
					}
				}
			} while (false);
		}

		return ret == -1 ? -1 : ret;
	}

	@Override
	public final boolean addRecord(PlaybackSegment cfgBase) {
		return selectedChannelTable.update(cfgBase);
	}

	private Context context = null;
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private boolean initialized = false;
	private static DataStore instance = null;
	private LocalDeviceTable localDeviceTable = null;
	private ChannelTable channelTable = null;
	private FavoriteTable favoriteTable = null;
	private FavoriteItemTable favoriteItemTable = null;
	private SelectedChannelTable selectedChannelTable = null;
	private WifiQrcodeTable wifiQrcodeTable = null;
	private ShipinDeviceTable shipinDeviceTable = null;
}
