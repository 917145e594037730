/*
 * Holds one shared RPC connection. getInstance lazily builds the single instance, whose
 * constructor opens the connection through OsPaxApi and throws p if that fails. Static flags
 * record which modules are in use, and setModuleState updates them. finalize closes the connection
 * and clears the instance only when every module is idle and the connection is open.
 */
package pax.util;

import android.util.Log;

import com.pax.api.PiccManager;
import com.pax.api.c;
import com.pax.api.e;
import com.pax.api.g;
import com.pax.api.i;
import com.pax.api.k;
import com.pax.api.m;
import com.pax.api.o;
import com.pax.api.p;
import com.pax.api.r;

public class RpcClient {
    /**
     * Created on the first getInstance call and reset to null by finalize.
     */
    private static RpcClient instance = null;
    private static boolean allModulesIdle = false;
    /**
     * One slot per module, indexed by Module ordinal; every slot starts false.
     */
    private static boolean[] moduleStates = new boolean[12];
    private boolean rpcOpen = false;
    public final Object lock = new Object();

    private RpcClient() throws p {
        this.openRpc();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. If the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static synchronized RpcClient getInstance() throws p {
        if (instance == null) {
            instance = new RpcClient();
        }

        return instance;
    }

    private void closeRpc() {
        if (this.rpcOpen) {
            System.out.println("RpcClient close rpc");
            this.rpcOpen = false;
            OsPaxApi.close_rpc();
        }

    }

    /**
     * Marks a module busy or free, chosen by the runtime class of manager. An unmatched type changes no
     * flag, but idleness is still recomputed. allModulesIdle ends true only when every slot is
     * false. This method is not synchronized.
     */
    public static void setModuleState(Object manager, boolean usingstate) {
        if (manager instanceof c) {
            moduleStates[Module.baseSystem.ordinal()] = usingstate;
        } else if (manager instanceof e) {
            moduleStates[Module.computing.ordinal()] = usingstate;
        } else if (manager instanceof g) {
            moduleStates[Module.fileOperate.ordinal()] = usingstate;
        } else if (manager instanceof i) {
            moduleStates[Module.icc.ordinal()] = usingstate;
        } else if (manager instanceof k) {
            moduleStates[Module.magic.ordinal()] = usingstate;
        } else if (manager instanceof m) {
            moduleStates[Module.ped.ordinal()] = usingstate;
        } else if (manager instanceof PiccManager) {
            moduleStates[Module.picc.ordinal()] = usingstate;
        } else if (manager instanceof o) {
            moduleStates[Module.port.ordinal()] = usingstate;
        } else if (manager instanceof r) {
            moduleStates[Module.printer.ordinal()] = usingstate;
        }

        for (int index = 0; index < moduleStates.length; ++index) {
            if (moduleStates[index]) {
                allModulesIdle = false;
                break;
            }

            allModulesIdle = true;
        }

    }

    private boolean openRpc() throws p {
        System.out.println("RpcClient open rpc");
        // Code 0 means success. Two specific codes map to the messages ERROR_DATA_INITED and
        // ERROR_DATA_CONNECT. Any other nonzero code is also thrown as ERROR_DATA_CONNECT, with
        // its value logged.
        int result = OsPaxApi.open_rpc();
        if (result == 0) {
            System.out.println("RpcClient open rpc success!");
            this.rpcOpen = true;
            return this.rpcOpen;
        } else if (result == -2147479552) {
            this.rpcOpen = false;
            Log.e("RpcClient", "open rpc failure:ERROR_DATA_INITED," + result);
            throw new p("ERROR_DATA_INITED");
        } else if (result == -2147418112) {
            this.rpcOpen = false;
            Log.e("RpcClient", "open rpc failure:ERROR_DATA_CONNECT," + result);
            throw new p("ERROR_DATA_CONNECT");
        } else {
            this.rpcOpen = false;
            Log.e("RpcClient", "open rpc failure:other," + result);
            throw new p("ERROR_DATA_CONNECT");
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Nothing is closed while any module is marked in use, so collecting the instance then
        // leaves the connection open.
        if (allModulesIdle && this.rpcOpen) {
            this.closeRpc();
            instance = null;
            System.out.println("RpcClient finalize()");
            super.finalize();
        }

    }
}
