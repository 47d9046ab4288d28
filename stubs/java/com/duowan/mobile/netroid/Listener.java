// Stands in for Netroid's Listener: request callbacks, delivered on the main thread.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

	public abstract void onSuccess(T response);

	public void onError(NetroidError error) {
	}
}
