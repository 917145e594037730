/*
 * Checks RpcClient's shared lifetime. getInstance keeps returning one instance while any module
 * state is set true, finalize closes it only once every module is false, and the next getInstance
 * then builds a new one.
 */
package pax.util;

import com.pax.api.c;
import com.pax.api.p;
import com.pax.api.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
	@Test
	public void opensOnceAndClosesWhenEveryModuleIsIdle() throws Throwable {
		RpcClient client = RpcClient.getInstance();
		assertSame(client, RpcClient.getInstance());
		// Sets c true, r true, then c false, so only r stays true when finalize is called.
		RpcClient.setModuleState(new c(), true);
		RpcClient.setModuleState(new r(), true);
		RpcClient.setModuleState(new c(), false);
		client.finalize();
		// the printer is still busy: the rpc stays open
		assertSame(client, RpcClient.getInstance());
		RpcClient.setModuleState(new r(), false);
		client.finalize();
		RpcClient reopened = RpcClient.getInstance();
		assertNotSame(client, reopened);
		reopened.finalize();
	}

	@Test
	public void rpcOpenedElsewhereIsReportedAsInited() throws Throwable {
		RpcClient.setModuleState(new c(), false);
		// open_rpc returning 0 means the rpc is open outside RpcClient, so getInstance must throw
		// p.
		assertEquals(0, OsPaxApi.open_rpc());
		try {
			RpcClient.getInstance();
			fail();
		} catch (p e) {
			assertEquals("ERROR_DATA_INITED", e.getMessage());
		}
		// Closing and finalizing leaves the rpc shut for any later test.
		OsPaxApi.close_rpc();
		RpcClient.getInstance().finalize();
	}
}
