/*
 * Holds one response's status code and body; -1 and null mean they were not received.
 */
package com.elvoro.iVMS.cloudmessage;

public final class HttpResult {
	int statusCode = -1;
	String body = null;
}
