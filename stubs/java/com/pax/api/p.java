// Stand-in for the payment terminal SDK's (com.pax.api) exception.
package com.pax.api;

public class p extends Exception {
	public p(String message) {
		super(message);
	}
}
