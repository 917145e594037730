/*
 * Lets a worker thread wait on a password dialog. It installs a prompter on LoginManager that
 * posts the dialog to the main looper and blocks on the semaphore.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.os.Handler;
import android.os.Looper;

import com.elvoro.iVMS.business.service.PasswordProvider;
import com.elvoro.iVMS.business.login.LoginManager;

import java.util.concurrent.Semaphore;

public final class BlockingUiHandler {
	Handler mainHandler = null;
	/**
	 * Zero initial permits make each acquire wait until a dialog callback releases one.
	 */
	Semaphore lock = new Semaphore(0);
	private PasswordProvider listener;

	public BlockingUiHandler() {
		mainHandler = new Handler(Looper.getMainLooper());
		listener = new BlockingPrompter(this);
		LoginManager.getInstance().setPasswordProvider(listener);
	}
}
