/*
 * Tags each channel-list row view with the kind of row shown.
 */
package com.elvoro.iVMS.common.type;

/**
 * 通道列表中一行的类型，作为行视图的标签
 */
public enum ItemType {
	FAVORITE,
	FAVORITE_ITEM,
	CHANNEL_LOCAL,
	DEVICE_LOCAL,
	DEVICE_EZVIZ;
}
