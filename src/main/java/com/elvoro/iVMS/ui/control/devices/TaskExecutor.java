/*
 * Lazily created shared holder of a fixed pool of five threads; execute submits runnables to it,
 * such as the AddDeviceTask runs from the scan screen.
 */
package com.elvoro.iVMS.ui.control.devices;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
	private static TaskExecutor instance = null;
	private final int poolSize;

	private ExecutorService singleExecutor;
	private ExecutorService poolExecutor;

	public TaskExecutor() {
		poolSize = 5;
		singleExecutor = null;
		poolExecutor = null;
		singleExecutor = Executors.newSingleThreadExecutor();
		poolExecutor = Executors.newFixedThreadPool(poolSize);
	}

	public static TaskExecutor getInstance() {
		// Locking on the class makes concurrent first calls create only one instance.
		synchronized (TaskExecutor.class) {
			if (instance == null) {
				instance = new TaskExecutor();
			}
			return instance;
		}
	}

	public final void execute(Runnable runnable) {
		synchronized (this) {
			// Runnables that arrive after the pool has shut down, and null runnables, are dropped
			// without an error.
			if ((!poolExecutor.isTerminated())
					&& (!poolExecutor.isShutdown())) {
				if (runnable != null) {
					poolExecutor.submit(runnable);
				}
			}
			return;
		}
	}
}
