package pax.util;

/**
 * The terminal's modules, one busy flag each in RpcClient
 */
public enum Module {
    /**
     * Renaming a constant changes its name() and valueOf() spelling.
     */
    baseSystem, computing, fileOperate, icc, magic, ped, picc, port, printer
}
