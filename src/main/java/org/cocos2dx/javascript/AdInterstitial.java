/*
 * Keeps a rolling interstitial ad keyed by a counter. setRequest stores the request and loads the
 * first ad. Each show displays the current ad if it is loaded, then queues a new one under the
 * next key. All map and counter access happens in Runnables on the UI thread, so the steps run in
 * the order they were posted.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class AdInterstitial extends AdListener {
	
	/**
	 * Holds at most the current ad, because prepareNext removes the old key before it adds the
	 * next one.
	 */
	private HashMap<Integer, InterstitialAd> interstitials;
	private String mAdUnitId;
	private int i = 0;

	private AdRequest mRequest;
	
	private static Activity getMainActivity() {
		return AppActivity.sContext;
	}
	
	private AdInterstitial self;
	public AdInterstitial(String adUnitId) {
		interstitials = new HashMap<Integer, InterstitialAd>();
		mAdUnitId = adUnitId;
		self = this;
	}
	
	public void setRequest(AdRequest request) {
		mRequest = request;
		prepareNext();
	}
	
	private void loadRequest() {
		getCur().loadAd(mRequest);
	}
	
	private void prepareNext() {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The previous ad is dropped, and the pre-increment moves to a fresh key before the
				// lookup, so loadRequest (via getCur) loads the ad just stored.
				interstitials.remove(i);
				InterstitialAd inters = interstitials.get(++i);
				if (inters == null || !inters.isLoaded()) {
					inters = new InterstitialAd(getMainActivity());
					inters.setAdListener(self);
					inters.setAdUnitId(mAdUnitId);
					interstitials.put(i, inters);
					loadRequest();
				}
			}
			
		});
	}
	
	private InterstitialAd getCur() {
		return interstitials.get(i);
	}
	
	/**
	 * show posts its Runnable before prepareNext posts its own, so the current ad is shown before
	 * it is replaced; an ad that has not loaded yet is discarded unseen.
	 */
	public void show() {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				InterstitialAd inters = getCur();
				if ( inters.isLoaded() ) {
					inters.show();
				}
			}
			
		});
		prepareNext();
	}
	
	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdClosed() {
	}

}
