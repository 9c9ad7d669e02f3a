// Stand-in for Google Play services' pending result (sign-in services are not rebuilt): the result is
// already there and is handed over at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {

	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
