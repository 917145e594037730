// Stand-in for the payment terminal SDK's (com.pax.api) contactless card manager; RpcClient tells the modules apart by this type.
package com.pax.api;

public class PiccManager {
}
