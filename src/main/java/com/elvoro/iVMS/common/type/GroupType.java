/*
 * Sorts the channel list into favourites, local devices and cloud devices.
 */
package com.elvoro.iVMS.common.type;

/**
 * 通道列表的分组类型：收藏夹、本地设备、萤石云设备
 */
public enum GroupType {
	FAVORITE,
	DEVICE_LOCAL,
	DEVICE_EZVIZ;
}
