/*
 * Declares the persistence operations for cloud devices, local devices with their channels,
 * favourites with their items, selected live-view channels and Wi-Fi entries, each with add,
 * update, list and delete calls. Lists come back as raw ArrayLists whose element types the caller
 * must cast. DeviceCacheManager uses only the cloud-device calls.
 */
package com.elvoro.iVMS.cache.api;

import android.content.Context;

import com.elvoro.iVMS.cache.model.FavoriteRecord;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.cache.model.SelectedChannelRecord;
import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.cache.model.ChannelRecord;

import java.util.ArrayList;

public interface DataStore {
    boolean init(Context context);

    boolean updateCloudDevice(DeviceRecord device);
    /**
     * Returns the new row's id as a long; DeviceCacheManager stores that value as the device's id
     * before caching it.
     */
    long    addCloudDevice(DeviceRecord device);
    ArrayList listCloudDevices();
    boolean deleteSelectedChannelsByName(String name);

    boolean updateWifi(WifiNetworkConfig wifi);
    long    addWifi(WifiNetworkConfig wifi);
    boolean deleteFavoriteItemsOfDevice(long deviceId);
    boolean deleteSelectedChannel(long selectedId);
    ArrayList listFavoriteItems(long favoriteId);

    boolean updateLocalDevice(LocalDeviceRecord device);
    /**
     * Stores a local device together with its channels and returns its row id, or -1.
     */
    long    addLocalDevice(LocalDeviceRecord device, ArrayList channels);
    boolean deleteWifi(long wifiId);
    ArrayList listFavorites();

    boolean addChannel(ChannelRecord channel);
    boolean updateChannel(ChannelRecord channel);
    boolean deleteFavoriteItemsByName(String name);
    boolean deleteSelectedChannelsOfDevice(long deviceId);
    ArrayList listSelectedChannels();

    /**
     * The favourite and its item list are passed together, as with addLocalDevice, and a long is
     * returned.
     */
    long addFavorite(FavoriteRecord favorite, ArrayList items);
    boolean updateSelectedChannel(SelectedChannelRecord selected);
    boolean deleteFavorite(long favoriteId);
    long addSelectedChannel(SelectedChannelRecord selected);
    /**
     * Cloud devices are deleted by serial number, while local devices, Wi-Fi entries, favourites
     * and selected channels are deleted by a long id.
     */
    boolean deleteCloudDevice(String serialNo);
    ArrayList listLocalDevices();
    ArrayList listChannels(long deviceId);
    ArrayList listWifis();

    boolean deleteDefaultFavoriteItems();
    boolean deleteLocalDevice(long deviceId);
    boolean deleteAllCloudDevices();
    boolean deleteAllSelectedChannels();
}
