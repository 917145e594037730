/*
 * Keeps an in-memory list of cloud devices that is loaded once from DatabaseManager and then
 * changed together with the database. The database write comes first and the cache follows.
 * Removing or clearing devices also drops their live-view channels through MemoryChannelManager
 * and their messages through CloudMessageManager. Failures set error code 5606 in ErrorMessages
 * and return false.
 */
package com.elvoro.iVMS.device.manager;

import android.text.TextUtils;

import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.manager.api.DeviceStore;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.message.manager.CloudMessageManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Device cache that mirrors the database's entries; reads and writes lock on lock.
 */
public final class DeviceCacheManager implements DeviceStore {
    /**
     * Created on the first getInstance call, so the database must already be usable at that point.
     */
    private static DeviceCacheManager instance = null;
    /**
     * Guards devices; channel and message cleanup runs while this lock is held.
     */
    private final Object lock = new Object();
    private final ArrayList devices = new ArrayList();

    /**
     * Loads the cache exactly once; later changes come only through this class's own methods.
     */
    private DeviceCacheManager() {
        reload();
    }

    public static synchronized DeviceStore getInstance() {
        if (instance == null) {
            instance = new DeviceCacheManager();
        }
        return instance;
    }

    /** Refreshes the in-memory cache from the database. */
    private void reload() {
        this.devices.clear();
        // A null result leaves the cache empty rather than failing.
        ArrayList records = DatabaseManager.getInstance().listCloudDevices();
        if (records != null) {
            Iterator iter = records.iterator();
            while (iter.hasNext()) {
                DeviceRecord record = (DeviceRecord) iter.next();
                DeviceInfo device = new DeviceInfo();
                device.alias = record.alias;
                device.setDeviceId(record.deviceId);
                device.port = record.port;
                device.setSerialNumber(record.serialNumber);
                device.setPassword(record.password);
                device.setIpAddress(record.ipAddress);
                device.setUsername(record.username);
                this.devices.add(device);
            }
        }
    }

    /**
     * Adds the devices one by one and stops at the first failure. For example, with three devices
     * where the second fails, the first stays in the database and the cache, the third is never
     * tried, and false is returned. A null or empty list sets 5606.
     */
    @Override
    public final boolean addDevices(ArrayList devicesIn) {
        synchronized (this.lock) {
            if (devicesIn != null && !devicesIn.isEmpty()) {
                Iterator iter = devicesIn.iterator();
                while (iter.hasNext()) {
                    if (!addDevice((DeviceInfo) iter.next())) {
                        return false;
                    }
                }
                return true;
            } else {
                ErrorMessages.getInstance().setCode(5606);
                return false;
            }
        }
    }

    /**
     * The database row is deleted before the cache is searched. If no cached device has the
     * serial, 5606 is set and false is returned even though the row is gone. Messages for the
     * serial are removed only when a cached device was removed.
     */
    @Override
    public final boolean removeDevice(String serialNumber) {
        synchronized (this.lock) {
            if (TextUtils.isEmpty(serialNumber)) {
                ErrorMessages.getInstance().setCode(5606);
                return false;
            }

            boolean removed = false;
            if (!TextUtils.isEmpty(serialNumber)) {
                if (DatabaseManager.getInstance().deleteCloudDevice(serialNumber)) {
                    Iterator iter = this.devices.iterator();
                    while (iter.hasNext()) {
                        DeviceInfo device = (DeviceInfo) iter.next();
                        if (serialNumber.equals(device.getSerialNumber())) {
                            // Calling remove on the list while iterating over it works here only
                            // because the loop breaks right after.
                            this.devices.remove(device);
                            // The device's channels are dropped from live view only when the cache
                            // actually held it.
                            MemoryChannelManager.getInstance().removeChannels(device.getDeviceId());
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        ErrorMessages.getInstance().setCode(5606);
                    }
                } else {
                    removed = false;
                }
            } else {
                ErrorMessages.getInstance().setCode(5606);
                removed = false;
            }

            if (removed) {
                CloudMessageManager.getInstance().removeMessages(serialNumber);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean addDevice(DeviceInfo device) {
        synchronized (this.lock) {
            if (device == null) {
                ErrorMessages.getInstance().setCode(5606);
                return false;
            }
            // The id returned by the database becomes the device's id, so cached devices carry
            // database ids.
            device.setDeviceId(DatabaseManager.getInstance().addCloudDevice(device.toRecord()));
            return this.devices.add(device);
        }
    }

    @Override
    public final DeviceInfo findDevice(String serialNumber) {
        synchronized (this.lock) {
            DeviceInfo device = null;
            if (!TextUtils.isEmpty(serialNumber)) {
                Iterator iter = this.devices.iterator();
                // Linear scan that returns the first device whose serial number matches exactly.
                while (iter.hasNext()) {
                    device = (DeviceInfo) iter.next();
                    if (serialNumber.equals(device.getSerialNumber())) {
                        return device;
                    }
                }
                ErrorMessages.getInstance().setCode(5606);
            } else {
                ErrorMessages.getInstance().setCode(5606);
            }
            return null;
        }
    }

    @Override
    public final boolean clearDevices() {
        synchronized (this.lock) {
            boolean dbOk = false;
            // The database rows go first; the cache is cleared only when that succeeds.
            if (!DatabaseManager.getInstance().deleteAllCloudDevices()) {
                dbOk = false;
            } else {
                this.devices.clear();
                dbOk = true;
            }
            if (dbOk) {
                MemoryChannelManager.getInstance().clearChannels();
                CloudMessageManager.getInstance().clearMessages();
                return true;
            }
            return false;
        }
    }

    /**
     * Runs outside lock and writes only the database row. The cached list keeps the objects it
     * already holds.
     */
    @Override
    public final boolean updateDevice(DeviceInfo device) {
        if (device == null || TextUtils.isEmpty(device.getSerialNumber())) {
            ErrorMessages.getInstance().setCode(5606);
            return false;
        }
        return DatabaseManager.getInstance().updateCloudDevice(device.toRecord());
    }

    @Override
    public final ArrayList getDevices() {
        synchronized (this.lock) {
            // Shallow copy: callers may change the returned list freely, but its DeviceInfo
            // objects are the cached ones.
            return (ArrayList) this.devices.clone();
        }
    }
}
