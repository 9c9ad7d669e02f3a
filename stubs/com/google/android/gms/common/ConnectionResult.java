// Stand-in for Google Play services' failed connection (sign-in services are not rebuilt): its
// resolution is a screen to start for a result.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {

	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		activity.startActivityForResult(resolution, requestCode);
	}
}
