// Stand-in for the Unity Ads SDK (ad services are not rebuilt): the fetch completes later on the main
// looper, and a video plays through at once, unskipped.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

	private static IUnityAdsListener listener;
	private static boolean fetched;
	private static String zoneId;
	private static String rewardItemKey;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		fetched = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				fetched = true;
				listener.onFetchCompleted();
			}

		});
	}

	public static void setZone(String zone) {
		setZone(zone, null);
	}

	public static void setZone(String zone, String itemKey) {
		zoneId = zone;
		rewardItemKey = itemKey;
	}

	public static boolean canShow() {
		return fetched;
	}

	public static void show() {
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(rewardItemKey, false);
		listener.onHide();
	}
}
