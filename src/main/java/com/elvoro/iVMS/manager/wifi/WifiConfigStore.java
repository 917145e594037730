/*
 * Lazily created singleton that caches the saved Wi-Fi networks from the database. The constructor
 * loads the list once. add and update write to the database first and change the list only when
 * that succeeds, so memory follows the database. getAll returns the live list, not a copy.
 */
package com.elvoro.iVMS.manager.wifi;

import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.WifiNetworkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 已保存的Wi-Fi网络(二维码界面)：数据库wifiQrcode表在内存中的副本
 */
public final class WifiConfigStore {
	private static WifiConfigStore instance = null;
	/** 已保存的网络；getAll返回的就是此列表，列表适配器直接引用它 */
	public List<WifiNetworkConfig> networks;

	private WifiConfigStore() {
		networks = DatabaseManager.getInstance().listWifis();
		if (networks == null)
			networks = new ArrayList<WifiNetworkConfig>();
	}

	public static synchronized WifiConfigStore getInstance() {
		if (instance == null)
			instance = new WifiConfigStore();
		return instance;
	}

	public List<WifiNetworkConfig> getAll() {
		return networks;
	}

	public WifiNetworkConfig getById(int id) {
		for (WifiNetworkConfig network : networks) {
			if (network.id == id)
				return network;
		}
		return null;
	}

	/** 新增网络；成功后network.id为数据库中的行号 */
	public boolean add(WifiNetworkConfig network) {
		if (DatabaseManager.getInstance().addWifi(network) == -1)
			return false;
		networks.add(network);
		return true;
	}

	/** 按network.id更新已保存的网络 */
	public boolean update(WifiNetworkConfig network) {
		// The long id is cast to int for the lookup, so an id outside the int range will not be
		// found.
		WifiNetworkConfig saved = getById((int) network.id);
		if (saved == null || !DatabaseManager.getInstance().updateWifi(network))
			return false;
		// Puts the caller's object in place of the stored one, at the same position in the list.
		networks.set(networks.indexOf(saved), network);
		return true;
	}
}
