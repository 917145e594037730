// Stand-in for the ID-card reader SDK's (com.sunrise) result: a status and its data.
package com.sunrise.au;

public class b {
	public final a status;
	public final Object data;

	public b(a status, Object data) {
		this.status = status;
		this.data = data;
	}
}
