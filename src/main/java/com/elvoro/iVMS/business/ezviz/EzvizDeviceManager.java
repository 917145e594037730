/*
 * Cloud device operations for the logged-in account. Requests go through EzvizAccountManager.send.
 * refreshDevices fetches the device list and the camera list, creates or updates one cached
 * DeviceInfo per device, rebuilds its channels from the camera list and writes it back. It then
 * removes cached devices the server no longer lists. Adding a device is followed by a refresh;
 * deleting one removes it from the cache only after the server accepts the request.
 */
package com.elvoro.iVMS.business.ezviz;

import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.manager.api.DeviceStore;
import com.hikvision.shipin7sdk.BeanConverter;
import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.AddDeviceInfo;
import com.hikvision.shipin7sdk.bean.req.DeviceSerialInfo;
import com.hikvision.shipin7sdk.bean.resp.DeviceItem;
import com.hikvision.shipin7sdk.bean.resp.SearchDevice;
import com.hikvision.shipin7sdk.model.cameramgr.GetCameraListReq;
import com.hikvision.shipin7sdk.model.cameramgr.GetDeviceListReq;
import com.hikvision.shipin7sdk.model.devicemgr.AddDeviceReq;
import com.hikvision.shipin7sdk.model.devicemgr.DeleteDeviceReq;
import com.hikvision.shipin7sdk.model.devicemgr.SearchDeviceReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 萤石云设备管理：账号的设备与通道、按序列号搜索、添加、删除；请求经EzvizAccountManager发送，失败时错误码记在ErrorMessages中
 */
public final class EzvizDeviceManager {
	private static EzvizDeviceManager instance = null;

	public static synchronized EzvizDeviceManager getInstance() {
		if (instance == null) {
			instance = new EzvizDeviceManager();
		}
		return instance;
	}

	/**
	 * 从服务器取回账号的设备及其通道，与缓存(及数据库)同步：新设备加入，已有的更新，不再属于账号的去掉。
	 * 服务器按会话确定账号，userName只是调用方所知的账号
	 */
	public boolean refreshDevices(boolean force, String userName) {
		EzvizAccountManager account = EzvizAccountManager.getInstance();
		JSONObject devices = account.send(new GetDeviceListReq(), new BaseInfo(), GetDeviceListReq.URL);
		// The camera list is requested only if the device list succeeded. A null here covers
		// either failure, and send has already recorded the error code.
		JSONObject cameras = devices == null ? null : account.send(new GetCameraListReq(), new BaseInfo(), GetCameraListReq.URL);
		if (cameras == null) {
			return false;
		}
		DeviceStore cache = DeviceCacheManager.getInstance();
		// Serials seen in this reply, used afterwards to drop cached devices the server no longer
		// lists.
		ArrayList<String> serials = new ArrayList<String>();
		try {
			JSONArray items = devices.getJSONArray("deviceInfos");
			for (int i = 0; i < items.length(); i++) {
				DeviceItem item = new DeviceItem();
				BeanConverter.toJavaBean(item, BeanConverter.toMap(items.getJSONObject(i)));
				serials.add(item.getDeviceSerial());
				// Devices are matched by serial number. An unknown serial gets a new DeviceInfo
				// added to the cache before its fields are filled.
				DeviceInfo device = cache.findDevice(item.getDeviceSerial());
				if (device == null) {
					device = new DeviceInfo();
					device.setSerialNumber(item.getDeviceSerial());
					cache.addDevice(device);
				}
				device.alias = item.getDeviceName();
				// Only a status of exactly "1" counts as online.
				device.setOnline("1".equals(item.getStatus()));
				device.encryptType = Integer.parseInt(item.getIsEncrypt());
				device.setPasswordMd5(item.getPassword());
				device.serverIp = item.getCasIp();
				device.serverPort = Integer.parseInt(item.getCasPort());
				device.operationCode = item.getOperationCode();
				// Channels are rebuilt from scratch on each refresh by filtering the full camera
				// list for this device's serial.
				device.setChannelList(getCameras(cameras.getJSONArray("cameraInfos"), device));
				// 写回数据库
				cache.updateDevice(device);
			}
		} catch (JSONException e) {
			// Devices processed before the failing item stay updated, but no devices are removed
			// on this path.
			ErrorMessages.getInstance().setCode(99999);
			return false;
		}
		// Example: cache holds A, B and C and the server lists A and C, so only B is removed.
		for (Object cached : cache.getDevices()) {
			if (!serials.contains(((DeviceInfo) cached).getSerialNumber())) {
				cache.removeDevice(((DeviceInfo) cached).getSerialNumber());
			}
		}
		return true;
	}

	/** 设备的摄像头，即它的通道；通道ID为设备的ID */
	private static ArrayList<CloudChannel> getCameras(JSONArray cameras, DeviceInfo device) throws JSONException {
		// Example: cameras with serials A/1, B/1 and A/2 give device A two channels, numbers 1 and
		// 2, each carrying A's device id and serial.
		ArrayList<CloudChannel> channels = new ArrayList<CloudChannel>();
		for (int i = 0; i < cameras.length(); i++) {
			JSONObject camera = cameras.getJSONObject(i);
			if (device.getSerialNumber().equals(camera.getString("deviceSerial"))) {
				channels.add(new CloudChannel(device.getDeviceId(), camera.getInt("channelNo"),
						camera.getString("cameraName"), device.getSerialNumber()));
			}
		}
		return channels;
	}

	/** 按序列号搜索尚未添加的设备，找不到时返回null */
	public SearchDevice searchDevice(String serialNumber) {
		DeviceSerialInfo info = new DeviceSerialInfo();
		info.setDeviceSerial(serialNumber);
		JSONObject result = EzvizAccountManager.getInstance().send(new SearchDeviceReq(), info, SearchDeviceReq.URL);
		if (result == null) {
			return null;
		}
		SearchDevice device = new SearchDevice();
		try {
			// A mapping failure is printed. The partly filled SearchDevice is still returned.
			BeanConverter.toJavaBean(device, BeanConverter.toMap(result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return device;
	}

	/** 把设备以给定的名称添加到账号，再取回账号的设备 */
	public boolean addDevice(String serialNumber, String deviceName) {
		AddDeviceInfo info = new AddDeviceInfo();
		info.setDeviceSerial(serialNumber);
		info.setDeviceName(deviceName);
		if (EzvizAccountManager.getInstance().send(new AddDeviceReq(), info, AddDeviceReq.URL) == null) {
			return false;
		}
		// The account must be logged in here, since its index code is read from getAccountInfo.
		// The result is the refresh's, so a failed refresh reports false even though the device
		// was added.
		return refreshDevices(false, EzvizAccountManager.getInstance().getAccountInfo().user.getIndexCode());
	}

	/** 删除设备 */
	public boolean deleteDevice(String serialNumber) {
		DeviceSerialInfo info = new DeviceSerialInfo();
		info.setDeviceSerial(serialNumber);
		if (EzvizAccountManager.getInstance().send(new DeleteDeviceReq(), info, DeleteDeviceReq.URL) == null) {
			return false;
		}
		// The cache entry is dropped only after the server has accepted the delete.
		return DeviceCacheManager.getInstance().removeDevice(serialNumber);
	}
}
