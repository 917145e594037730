package com.brareza.Zxing.Demo.decode;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {

	private DaemonThreadFactory() {
	}

	/**
	 * The byte argument is ignored. It only makes the private no-arg constructor reachable within
	 * the package.
	 */
	DaemonThreadFactory(byte b) {
        this();
	}

	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	}

}
