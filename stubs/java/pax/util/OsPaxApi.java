// Stand-in for the payment terminal's RPC bridge (pax.util.OsPaxApi): the terminal's one RPC channel, open or closed.
package pax.util;

public class OsPaxApi {
	/** What open_rpc answers when the channel is open already. */
	private static final int ERROR_DATA_INITED = 0x80001000;
	private static boolean open = false;

	/** 0 when it opens the channel. */
	public static synchronized int open_rpc() {
		if (open)
			return ERROR_DATA_INITED;
		open = true;
		return 0;
	}

	public static synchronized void close_rpc() {
		open = false;
	}
}
