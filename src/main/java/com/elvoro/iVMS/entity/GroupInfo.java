/*
 * Holds only a name, set by the constructor and public.
 */
package com.elvoro.iVMS.entity;

/**
 * 新建收藏夹时要检查的名称
 */
public class GroupInfo {
	public String name;

	public GroupInfo(String name) {
		this.name = name;
	}
}
