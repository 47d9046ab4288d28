// Stands in for Netroid's NetroidError (Netroid is not on Maven Central): the failure of a request.
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

	public NetroidError(Throwable cause) {
		super(cause);
	}
}
