/*
 * Lazily created singleton that keeps the live-view channel list in memory and mirrored in the
 * selected-channel table. The constructor loads the rows once, mapping sortOrder to the window
 * index. Every change then calls save, which deletes all rows and writes the whole list again, so
 * the table follows the in-memory order. Methods synchronize on the instance, and getChannels
 * returns a copy of the list.
 */
package com.elvoro.iVMS.manager.channel;

import com.elvoro.iVMS.cache.model.SelectedChannelRecord;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.MemoryChannel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 预览页要播放的通道列表，保存在数据库的selectedchannel表中（SelectedChannelRecord，sortOrder为窗口位置）
 */
public final class MemoryChannelManager {
	private static MemoryChannelManager instance = null;
	private ArrayList<MemoryChannel> channels = new ArrayList<MemoryChannel>();

	private MemoryChannelManager() {
		ArrayList records = DatabaseManager.getInstance().listSelectedChannels();
		// A null result leaves the list empty.
		if (records == null)
			return;
		for (Object record : records) {
			SelectedChannelRecord row = (SelectedChannelRecord) record;
			channels.add(new MemoryChannel(row.getChannelType(), row.getDeviceId(), row.getName(), row.getChannelNumber(), row.getDeviceType(), row.getSortOrder()));
		}
	}

	public static synchronized MemoryChannelManager getInstance() {
		if (instance == null)
			instance = new MemoryChannelManager();
		return instance;
	}

	public synchronized ArrayList<MemoryChannel> getChannels() {
		return new ArrayList<MemoryChannel>(channels);
	}

	public synchronized void setChannels(ArrayList<MemoryChannel> channels) {
		this.channels = new ArrayList<MemoryChannel>(channels);
		save();
	}

	public synchronized void clearChannels() {
		channels.clear();
		save();
	}

	/** 把通道加在列表之后 */
	public synchronized void addMemoryChannels(ArrayList<MemoryChannel> added) {
		channels.addAll(added);
		save();
	}

	/** 保存getChannels中一个通道的修改（如窗口位置） */
	public synchronized void saveChannel(MemoryChannel channel) {
		// The argument is not read. getChannels copies the list but shares the channel objects, so
		// an edited window index is already in memory and rewriting the whole list stores it.
		save();
	}

	/** 以列表替换表中的记录（DatabaseManager.deleteAllSelectedChannels删除selectedchannel表的所有记录） */
	private void save() {
		// Wipes the table first, so channels removed from the list leave no rows behind.
		DatabaseManager.getInstance().deleteAllSelectedChannels();
		for (MemoryChannel channel : channels) {
			SelectedChannelRecord row = new SelectedChannelRecord();
			row.setDeviceId(channel.getChannelId());
			row.setChannelType(channel.getChannelType());
			row.setName(channel.getName());
			row.setChannelNumber(channel.getChannelNumber());
			row.setDeviceType(channel.getDeviceType());
			row.setSortOrder(channel.getWindowSerial());
			DatabaseManager.getInstance().addSelectedChannel(row);
		}
	}


	/** 去掉一台云设备的通道 */
	public synchronized void removeChannels(long deviceId) {
		Iterator<MemoryChannel> iterator = channels.iterator();
		while (iterator.hasNext()) {
			MemoryChannel channel = iterator.next();
			// Type 1 marks a cloud channel; local channels that happen to have the same id are
			// kept.
			if (channel.getChannelType() == 1 && channel.getChannelId() == deviceId)
				iterator.remove();
		}
		save();
	}
}
