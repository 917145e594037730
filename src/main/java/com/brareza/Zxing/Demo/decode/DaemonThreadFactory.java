/*
 * Creates daemon threads, which do not keep the JVM from exiting while a task waits.
 */
package com.brareza.Zxing.Demo.decode;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {

	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	}

}
