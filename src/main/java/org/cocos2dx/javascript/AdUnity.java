/*
 * Wraps the Unity Ads SDK for a Cocos2d-x game. Init builds the single instance on the UI thread,
 * and that instance starts the SDK with itself as listener. The SDK's onFetchCompleted callback
 * sets ready; until then canShow reports 0 and show does nothing. Results go back to the script as
 * JavaScript evaluated on the GL thread: onHide, and onVideoCompleted with the reward key and 1 if
 * the video was skipped.
 */
package org.cocos2dx.javascript;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdUnity implements IUnityAdsListener {
	
	private static Cocos2dxActivity getMainActivity() {
		return AppActivity.sContext;
	}
	
	private static AdUnity adUnity;
	private boolean ready = false;
	
	public AdUnity(String gameId) {
		UnityAds.init(getMainActivity(), gameId, this);
	}
	
	/**
	 * adUnity is assigned later on the UI thread. Until then CanShow answers 0; Show runs after it on
	 * the same thread.
	 */
	public static void Init(final String gameId) {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adUnity = new AdUnity(gameId);
			}
			
		});
	}
	
	public static int CanShow(String zoneId) {
		return adUnity == null ? 0 : adUnity.canShow(zoneId);
	}
	
	public static void Show(final String zoneId, final String rewardItemKey) {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adUnity.show(zoneId, rewardItemKey);
			}
			
		});
	}
	
	/**
	 * Returns 1 or 0 instead of a boolean for the script side, and selects the zone before asking,
	 * so the answer refers to that zone.
	 */
	public int canShow(String zoneId) {
		boolean b = false;
		if (ready) { 
			UnityAds.setZone(zoneId);
			b = UnityAds.canShow();
		}
		return b ? 1 : 0;
	}
	
	public void show(String zoneId, String rewardItemKey) {
		if (ready) {
			UnityAds.setZone(zoneId, rewardItemKey);
			if (UnityAds.canShow()) {
				UnityAds.show();
			}
		}
	}

	@Override
	public void onHide() {
		getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// The && guard means nothing is called when the handler lookup gives a falsy
				// value.
				Cocos2dxJavascriptJavaBridge
						.evalString("zz.getFunction(zz, '.exportedFunc.adUnity.onHide') && zz.getFunction(zz, '.exportedFunc.adUnity.onHide')();");
			}
			
		});
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onVideoStarted() {
	}

	@Override
	public void onVideoCompleted(final String rewardItemKey,
			final boolean skipped) {
		getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge
						.evalString("zz.getFunction(zz, '.exportedFunc.adUnity.onComplete') && zz.getFunction(zz, '.exportedFunc.adUnity.onComplete')('"
								+ rewardItemKey
								+ "', "
								+ (skipped ? 1 : 0)
								+ ");");
			}

		});
	}

	@Override
	public void onFetchCompleted() {
		ready = true;
	}

	@Override
	public void onFetchFailed() {
	}

}
