/*
 * Acts as the app's single DataStore backed by SQLite, delegating each call to one of seven table
 * objects built on one shared writable database. getInstance creates the lone instance under a
 * class lock. init(Context) must run before any other method, because the table fields stay null
 * until it opens the database. Most methods lock on the instance, so their table work does not
 * interleave. Adding a device with channels, or a favorite with items, writes the parent row first
 * and stamps its new id into the child records before inserting them.
 */
package com.elvoro.iVMS.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvoro.iVMS.cache.api.DataStore;
import com.elvoro.iVMS.cache.model.FavoriteRecord;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.cache.model.SelectedChannelRecord;
import com.elvoro.iVMS.cache.model.FavoriteItemRecord;
import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.cache.model.ChannelRecord;

import java.util.ArrayList;
import java.util.Iterator;

public final class DatabaseManager implements DataStore {
	/**
	 * Opens the helper once and builds every table wrapper on the same handle; getWritableDatabase
	 * is where onCreate or onUpgrade run. If it throws, initialized stays false and the next init
	 * call tries again.
	 */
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
	
	/**
	 * The class lock makes concurrent first calls share a single instance.
	 */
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
	public final boolean updateLocalDevice(LocalDeviceRecord device) {
		synchronized (this) {
			//check the entry argument
			if (device == null)
				return false;
			//update server in database
			return localDeviceTable.update(device);
		}
	}

	@Override
	public final boolean deleteWifi(long wifiId) {
		synchronized (this) {
			//delete server
			return wifiQrcodeTable.delete(wifiId);
		}
	}

	@Override
	public final boolean updateWifi(WifiNetworkConfig cfgStructBase) {
		synchronized (this) {
			// update file entry
			return wifiQrcodeTable.update(cfgStructBase);
		}
	}

	@Override
	public final ArrayList listFavorites() {
		synchronized (this) {
			return favoriteTable.query();
		}
	}

	@Override
	public final boolean deleteDefaultFavoriteItems() {
		synchronized (this) {
			//delete default favorite item
			return favoriteItemTable.deleteDefaultFavoriteItems();
		}
	}

	@Override
	public final boolean deleteAllSelectedChannels() {
		synchronized (this) {
			return selectedChannelTable.deleteAll();
		}
	}

	@Override
	public final boolean deleteSelectedChannelsByName(String name) {
		synchronized (this) {
			return selectedChannelTable.deleteByName(name);
		}
	}

	@Override
	public final boolean deleteSelectedChannel(long selectedId) {
		return selectedChannelTable.delete(selectedId);
	}

	@Override
	public final ArrayList listFavoriteItems(long nFavoriteID) {
		synchronized (this) {
			return favoriteItemTable.queryFavoriteItems(nFavoriteID);
		}
	}

	@Override
	public final boolean deleteFavoriteItemsOfDevice(long nDeviceID) {
		synchronized (this) {
			//delete favorite item information
			return favoriteItemTable.deleteFavoriteItemsByDevice(nDeviceID);
		}
	}

	@Override
	public final long addWifi(WifiNetworkConfig cfgStructBase) {
		synchronized (this) {
			return wifiQrcodeTable.insert(cfgStructBase);
		}
	}

	@Override
	public final ArrayList listWifis() {
		synchronized (this) {
			return wifiQrcodeTable.query();
		}
	}

	@Override
	public final boolean deleteFavorite(long nFavoriteID) {
		// Items are removed only after the favorite row is deleted; if that fails, nothing else is
		// touched and false is returned. The two deletes run as separate transactions, so a
		// failure in the second leaves the favorite gone and its items stored.
		synchronized (this) {
			// delete favorite
			if (!favoriteTable.delete(nFavoriteID))
				return false;
			// delete favorite item info
			return favoriteItemTable.deleteFavoriteItem(nFavoriteID);
		}
	}

	@Override
	public final ArrayList listChannels(long nDeviceID) {
		synchronized (this) {
			return channelTable.query(nDeviceID);
		}
	}

	@Override
	public final ArrayList listLocalDevices() {
		synchronized (this) {
			return localDeviceTable.query(true);
		}
	}

	@Override
	public final boolean updateChannel(ChannelRecord channel) {
		synchronized (this) {
			// check the entry argument
			if (channel == null)
				return false;
			// update channel
			return channelTable.update(channel);
		}
	}

	@Override
	public final ArrayList listSelectedChannels() {
		synchronized (this) {
			return selectedChannelTable.query();
		}
	}

	@Override
	public final long addSelectedChannel(SelectedChannelRecord selected) {
		synchronized (this) {
			return selectedChannelTable.insert(selected);
		}
	}

	@Override
	public final boolean deleteAllCloudDevices() {
		// Returns false before init so the null table field is never used.
		synchronized (this) {
			// check if the database is un-initialized
			if (!initialized)
				return false;
			// delete all devices from database
			return shipinDeviceTable.deleteAllDevices();
		}
	}

	@Override
	public final boolean deleteLocalDevice(long nDeviceId) {
		// The channel delete is tried a second time when it fails, and its outcome does not change
		// the result: true means the device row itself was deleted. Favorite items and selected
		// channels of the device are not touched here; separate methods remove them.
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
	public final boolean updateCloudDevice(DeviceRecord device) {
		// A null device gives false without touching the database; ShipinDeviceTable matches the
		// row by serial number.
		synchronized (this) {
			// check the entry argument
			return device == null ? false : shipinDeviceTable.updateDevice(device);
		}
	}

	@Override
	public final long addCloudDevice(DeviceRecord device) {
		// -1 is also what a failed SQLiteDatabase.insert returns, so callers test one value for
		// both null input and a failed insert.
		synchronized (this) {
			// check the entry argument
			return device == null ? (long)-1 : shipinDeviceTable.insertDevice(device);
		}
	}

	@Override
	public final ArrayList listCloudDevices() {
		synchronized (this) {
			// true asks ShipinDeviceTable to decrypt stored passwords. The result is null, not
			// empty, when no cloud device is stored.
			return shipinDeviceTable.queryDevices(true);
		}
	}

	@Override
	public final boolean deleteCloudDevice(String serialNo) {
		synchronized (this) {
			// check if the database is un-initialized
			if (!initialized)
				return false ;

			return shipinDeviceTable.deleteDeviceBySerial(serialNo);
		}
	}

	@Override
	public final boolean deleteSelectedChannelsOfDevice(long deviceId) {
		synchronized (this) {
			// delete favorite information in database
			return selectedChannelTable.deleteByDevice(deviceId);
		}
	}

	@Override
	public final boolean deleteFavoriteItemsByName(String szFavoriteName) {
		synchronized (this) {
			// delete favorite item information in database
			return favoriteItemTable.deleteFavoriteItemsByName(szFavoriteName);
		}
	}

	@Override
	public final long addLocalDevice(LocalDeviceRecord device, ArrayList channelConfigList) {
		// ret stays -1 for null input or a failed device insert, and do-while(false) lets break
		// jump to the single return. Once the device row exists, its id is returned even if
		// channel inserts fail. For example, device id 7 with three channels whose second insert
		// fails returns 7 and leaves only the first channel stored.
		long ret = -1;
		synchronized (this) {
			do {
				// check the entry argument
				if (device == null)
					break;
				// add server to database
				ret = localDeviceTable.insert(device);
				if (ret == -1)
					break;
				if (null != channelConfigList) {
					// set device id of channel list
					for (int i = 0, size = channelConfigList.size(); i < size; ++i) {
						ChannelRecord channel = (ChannelRecord)channelConfigList.get(i);
						// Every channel gets the new id before any insert, so the caller's records
						// are changed even when a later insert fails.
						channel.deviceId = ret;
					}
					//add channel list into database, stopping at the first failure
					for (Iterator iter = channelConfigList.iterator(); iter.hasNext();) {
						if (!channelTable.insert((ChannelRecord) iter.next()))
							break;
					}
				}
			} while (false);
		}

		return ret;
	}

	@Override
	public final boolean addChannel(ChannelRecord channel) {
		// A negative deviceId, such as the -1 from a failed addLocalDevice, is rejected.
		synchronized (this) {
			// check the entry argument
			if (channel == null || (channel.deviceId < 0))
				return false;

			// add channel to database
			return channelTable.insert(channel);
		}
	}

	@Override
	public final long addFavorite(FavoriteRecord favorite, ArrayList items) {
		// A favorite needs at least one item; a null or empty list returns -1 before anything is
		// written. Failed item inserts are ignored, so a returned id only proves that the favorite
		// row exists.
		long ret = -1;
		synchronized (this) {
			do {
				// check the entry argument
				if (favorite == null || items == null || items.size() <= 0)
					 break;
				// insert into database
				ret = favoriteTable.insert(favorite);
				if (ret == -1)
					break;
				// set favorite id
				for (Iterator iter = items.iterator(); iter.hasNext();) {
					FavoriteItemRecord item = (FavoriteItemRecord) iter.next();
					// The new id lets queryFavoriteItems and deleteFavoriteItem find these items
					// by nFavoriteID.
					item.favoriteId = ret;
				}
				// add item group to database, failed items are skipped
				if (items != null && items.size() >= 0) {
					for (Iterator iter = items.iterator(); iter.hasNext();) {
						favoriteItemTable.insertFavoriteItem((FavoriteItemRecord) iter.next());
					}
				}
			} while (false);
		}

		return ret == -1 ? -1 : ret;
	}

	@Override
	public final boolean updateSelectedChannel(SelectedChannelRecord selected) {
		return selectedChannelTable.update(selected);
	}

	private Context context = null;
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	/**
	 * Set once init opens the database. It prevents repeated opens and lets the delete methods
	 * refuse to run before init.
	 */
	private boolean initialized = false;
	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static DataStore instance = null;
	private LocalDeviceTable localDeviceTable = null;
	private ChannelTable channelTable = null;
	private FavoriteTable favoriteTable = null;
	private FavoriteItemTable favoriteItemTable = null;
	private SelectedChannelTable selectedChannelTable = null;
	private WifiQrcodeTable wifiQrcodeTable = null;
	private ShipinDeviceTable shipinDeviceTable = null;
}
