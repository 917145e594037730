/*
 * Turns cloud alarm messages on and off per device by running three helpers in order.
 * CloudDeviceOps switches the device, CloudDeviceState changes the recorded state (1 open, 2
 * close, 3 clear), and PushRegistrar registers or unregisters the push register ID. When a later
 * step fails, the earlier steps are undone while the failing step's error code is kept in
 * ErrorMessages. cloudMessageState is saved through DeviceStore only after every step succeeds.
 * reregisterDevices replays the open steps for devices saved as open.
 */
package com.elvoro.iVMS.cloudmessage;

import android.text.TextUtils;

import com.elvoro.iVMS.business.service.CloudMessageController;
import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.data.device.DeviceStore;

public final class CloudMessageBusiness implements CloudMessageController {
	private static CloudMessageBusiness instance = null;

	private PushRegistrar registrar = null;
	private CloudDeviceOps deviceOps = null;
	// changeState actions: 1 open, 2 close, 3 clear
	private CloudDeviceState deviceState = null;

	// Singleton
	private CloudMessageBusiness() {
		this.registrar = new PushRegistrar();
		this.deviceOps = new CloudDeviceOps();
		this.deviceState = new CloudDeviceState();
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance and one
	 * set of helpers.
	 */
	public static CloudMessageController getInstance() {
		synchronized (CloudMessageBusiness.class) {
			if (instance == null) {
				instance = new CloudMessageBusiness();
			}

			return instance;
		}
	}

	// open deviceInfo cloud message
	@Override
	public final boolean openDeviceCloudMessage(LocalDeviceInfo deviceInfo) {
		if (deviceInfo == null) {
			ErrorMessages.getInstance().setCode(5606);
			return false;
		}

		if (!NetworkChecker.isNetworkAvailable()) {
			ErrorMessages.getInstance().setCode(5600);
			return false;
		}

		boolean modified = false;

		// The push register ID is required
		String registerID = PushRegistration.getRegisterId();
		if (TextUtils.isEmpty(registerID)) {
			ErrorMessages.getInstance().setCode(5400);
			return false;
		}

		int previousErrorCode = 0;

		// If switching the device fails, nothing else is tried, and the helper's own error code is
		// what the caller sees.
		if (this.deviceOps.setDeviceOpen(deviceInfo, true)) {
			if (!this.deviceState.changeState(deviceInfo, 1)) {
				// The undo call may overwrite the error code, so the code from the failed step is
				// saved first and put back afterwards.
				previousErrorCode = ErrorMessages.getInstance().getCode();
				this.deviceOps.setDeviceOpen(deviceInfo, false);
				ErrorMessages.getInstance().setCode(previousErrorCode);
			}
			else {
				// With an empty DeviceStore the registration step is skipped and the open still
				// counts as successful.
				if (!DeviceStore.getInstance().isEmpty() && !this.registrar.register(registerID)) {
					previousErrorCode = ErrorMessages.getInstance().getCode();
					this.deviceOps.setDeviceOpen(deviceInfo, false);
					this.deviceState.changeState(deviceInfo, 2);
					ErrorMessages.getInstance().setCode(previousErrorCode);
				}
				else {
					deviceInfo.cloudMessageState = 1;
					DeviceStore.getInstance().updateDevice(deviceInfo, false);
					modified = true;
				}
			}
		}

		return modified;
	}

	@Override
	public final boolean registerToServer(String deviceID) {
		if (TextUtils.isEmpty(deviceID)) {
			ErrorMessages.getInstance().setCode(5400);
			return false;
		}

		if (!NetworkChecker.isNetworkAvailable()) {
			ErrorMessages.getInstance().setCode(5600);
			return false;
		}

		return this.registrar.register(deviceID);
	}

	@Override
	public final void reregisterDevices() {
		boolean needRegister = false;
		// Runs with no network or register ID check and ignores each helper result; registration
		// happens once, after the loop, and only when at least one device was saved as open and a
		// register ID exists.
		for (LocalDeviceInfo deviceInfo : DeviceStore.getInstance().getDevices()) {
			if (deviceInfo.cloudMessageState == 1) {
				// Open devices
				this.deviceOps.setDeviceOpen(deviceInfo, true);
				this.deviceState.changeState(deviceInfo, 1);
				needRegister = true;
			}
		}

		if (needRegister) {
			String deviceID = PushRegistration.getRegisterId();
			if (!TextUtils.isEmpty(deviceID)) {
				this.registrar.register(deviceID);
			}
		}
	}

	// close deviceInfo cloud message
	@Override
	public final boolean closeDeviceCloudMessage(LocalDeviceInfo deviceInfo) {
		if (deviceInfo == null) {
			ErrorMessages.getInstance().setCode(5606);
			return false;
		}

		if (!NetworkChecker.isNetworkAvailable()) {
			ErrorMessages.getInstance().setCode(5600);
			return false;
		}

		boolean modified = false;

		String registerID = PushRegistration.getRegisterId();
		if (TextUtils.isEmpty(registerID)) {
			ErrorMessages.getInstance().setCode(5400);
			return false;
		}

		int previousErrorCode = 0;

		// Mirrors the open path with the steps reversed: switch off, record state 2, then
		// unregister.
		if (this.deviceOps.setDeviceOpen(deviceInfo, false)) {
			if (!this.deviceState.changeState(deviceInfo, 2)) {
				previousErrorCode = ErrorMessages.getInstance().getCode();
				this.deviceOps.setDeviceOpen(deviceInfo, true);
				ErrorMessages.getInstance().setCode(previousErrorCode);
			}
			else {
				// The closed state is saved once unregistering worked; if it fails, the device and
				// the state are reopened and the saved 1 stays.
				// try to unregister
				if (!DeviceStore.getInstance().isEmpty() && !this.registrar.unregister(registerID)) {
					previousErrorCode = ErrorMessages.getInstance().getCode();
					this.deviceOps.setDeviceOpen(deviceInfo, true);
					this.deviceState.changeState(deviceInfo, 1);
					ErrorMessages.getInstance().setCode(previousErrorCode);
				}
				else {
					deviceInfo.cloudMessageState = 0;
					DeviceStore.getInstance().updateDevice(deviceInfo, false);
					modified = true;
				}
			}
		}

		return modified;
	}

	@Override
	public final boolean clearDeviceCloudMessages() {
		// Passes no device, so only the recorded state is cleared; devices and saved states are
		// untouched.
		return this.deviceState.changeState(null, 3);
	}

	@Override
	public final boolean releaseDeviceCloudMessage(LocalDeviceInfo deviceInfo) {
		// Only records state 2; the device is not switched, nothing is unregistered and
		// cloudMessageState is not saved.
		return this.deviceState.changeState(deviceInfo, 2);
	}

}
