// Stand-in for the Google Mobile Ads interstitial (ad services are not rebuilt): the ad loads later on
// the main looper, and show() opens it as a screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	public static final String ACTION_SHOW = "com.google.android.gms.ads.SHOW_INTERSTITIAL";
	public static final String EXTRA_AD_UNIT_ID = "adUnitId";

	private final Context context;
	private AdListener adListener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}

		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		context.startActivity(new Intent(ACTION_SHOW).putExtra(EXTRA_AD_UNIT_ID, adUnitId));
	}
}
