/*
 * Holds a folder's name and its channels. The final list is returned directly, so changes made
 * through getChannels alter the folder itself.
 */
package com.elvoro.iVMS.entity;

import java.util.ArrayList;

/**
 * 收藏夹：名称与其中的通道；id为数据库中的ID，-1为尚未保存
 */
public class FavoriteFolder {
	public long id = -1;
	public String name;
	private final ArrayList<FavoriteChannel> channels = new ArrayList<FavoriteChannel>();

	public FavoriteFolder(String name) {
		this.name = name;
	}

	public ArrayList<FavoriteChannel> getChannels() {
		return channels;
	}

	public void addChannel(FavoriteChannel channel) {
		channels.add(channel);
	}
}
