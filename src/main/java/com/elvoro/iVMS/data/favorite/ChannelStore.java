/*
 * Reads and writes favourite folders straight from the database on every call, without keeping
 * them in memory. getFolders rebuilds each folder together with its channels. addGroup only checks
 * that a name is still free; addFolder then stores the folder record and its channel rows together
 * and writes the returned id back to the folder. deleteFolder finds the folders to remove through
 * getFolders.
 */
package com.elvoro.iVMS.data.favorite;

import com.elvoro.iVMS.cache.model.FavoriteRecord;
import com.elvoro.iVMS.cache.model.FavoriteItemRecord;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.FavoriteChannel;
import com.elvoro.iVMS.entity.FavoriteFolder;
import com.elvoro.iVMS.entity.GroupInfo;

import java.util.ArrayList;

/**
 * 收藏夹：名称在favoriteinfo表，通道在favoriteiteminfo表
 */
public final class ChannelStore {
	private static ChannelStore instance = null;

	public static synchronized ChannelStore getInstance() {
		if (instance == null)
			instance = new ChannelStore();
		return instance;
	}

	/** 数据库中的所有收藏夹及其通道 */
	public synchronized ArrayList<FavoriteFolder> getFolders() {
		ArrayList<FavoriteFolder> folders = new ArrayList<FavoriteFolder>();
		// A null list from the database gives an empty result.
		ArrayList favorites = DatabaseManager.getInstance().listFavorites();
		if (favorites == null)
			return folders;
		for (Object favorite : favorites) {
			FavoriteFolder folder = new FavoriteFolder(((FavoriteRecord) favorite).name);
			folder.id = ((FavoriteRecord) favorite).id;
			// Items are listed per folder id, and each one becomes a FavoriteChannel built from
			// the same five fields that addFolder writes.
			ArrayList items = DatabaseManager.getInstance().listFavoriteItems(folder.id);
			if (items != null) {
				for (Object item : items) {
					FavoriteItemRecord entry = (FavoriteItemRecord) item;
					folder.addChannel(new FavoriteChannel(entry.deviceId, entry.deviceSerial, entry.channelType, entry.channelNumber, entry.deviceType));
				}
			}
			folders.add(folder);
		}
		return folders;
	}

	/** 名称未被收藏夹使用时返回true；收藏夹连同通道由addFolder保存 */
	public synchronized boolean addGroup(GroupInfo group) {
		// Names are compared exactly, case included, against a fresh read of the database.
		for (FavoriteFolder folder : getFolders()) {
			if (folder.name.equals(group.name))
				return false;
		}
		return true;
	}

	/** 保存收藏夹及其通道，收藏夹得到数据库ID（没有通道时不保存） */
	public synchronized void addFolder(FavoriteFolder folder) {
		FavoriteRecord favorite = new FavoriteRecord();
		favorite.name = folder.name;
		ArrayList<FavoriteItemRecord> items = new ArrayList<FavoriteItemRecord>();
		for (FavoriteChannel channel : folder.getChannels()) {
			FavoriteItemRecord entry = new FavoriteItemRecord();
			entry.deviceId = channel.deviceId;
			entry.deviceSerial = channel.deviceSerial;
			entry.channelType = channel.channelType;
			entry.channelNumber = channel.channelNumber;
			entry.deviceType = channel.deviceType;
			items.add(entry);
		}
		folder.id = DatabaseManager.getInstance().addFavorite(favorite, items);
	}

	/** 删除该名称的收藏夹及其通道 */
	public synchronized void deleteFolder(String name) {
		for (FavoriteFolder folder : getFolders()) {
			// Every folder with that name is deleted, not only the first.
			if (folder.name.equals(name))
				DatabaseManager.getInstance().deleteFavorite(folder.id);
		}
	}
}
