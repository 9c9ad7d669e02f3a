/*
 * Shows an AdMob banner inside a Cocos2d-x activity and reports its size to the JavaScript side.
 * The first show builds the AdView and starts a load, and later calls only make it visible again.
 * When a load finishes, onAdLoaded attaches the view to a full-screen LinearLayout shared by every
 * banner at the same position, then posts the halved pixel size to the GL thread. View work runs
 * on the UI thread, and the loaded flag ties show, onAdLoaded and remove together. setRequest must
 * come before show, because loadRequest passes the stored request.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdBanner extends AdListener {

	private static Cocos2dxActivity getMainActivity() {
		return AppActivity.sContext;
	}
	
	/**
	 * Static, so one layout per position value is shared by all instances and survives remove,
	 * which only detaches the banner's view from it.
	 */
	private static HashMap<Integer, LinearLayout> mActivityLayouts = new HashMap<Integer, LinearLayout>();
	private LinearLayout getLayout() {
		return mActivityLayouts.get(mAdPosition);
	}

	public AdBanner(String adUnitId, int adPosition) {
		this(adUnitId, adPosition, AdSize.SMART_BANNER);
	}

	public AdBanner(String adUnitId, int adPosition, int width, int height) {
		this(adUnitId, adPosition, new AdSize(width, height));
	}

	/**
	 * loaded starts false, so the first show builds the view and does not just unhide it.
	 */
	public AdBanner(String adUnitId, int adPosition, AdSize adSize) {
		mAdPosition = adPosition;
		mAdUnitId = adUnitId;
		mAdSize = adSize;
		loaded = false;

		// The Runnable in show needs self to register this object as the listener, because there
		// "this" is the Runnable.
		self = this;
	}

	private String mAdUnitId;
	private int mAdPosition;
	private AdView mAdView;
	private AdSize mAdSize;

	private boolean loaded;
	
	private AdBanner self;

	private int mAdWidth;
	private int mAdHeight;
	
	private AdRequest mRequest;
	
	public void setRequest(AdRequest request) {
		mRequest = request;
	}
	
	public void loadRequest() {
		mAdView.loadAd(mRequest);
	}

	public void show() {

		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (!loaded) {

					mAdView = new AdView(getMainActivity());
					mAdView.setAdSize(mAdSize);
					mAdView.setAdUnitId(mAdUnitId);
					mAdView.setAdListener(self);
					loadRequest();

				} else {

					mAdView.setVisibility(View.VISIBLE);

				}
			}

		});

	}

	public void hide() {

		if (mAdView != null) {

			getMainActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mAdView.setVisibility(View.GONE);
				}

			});

		}

	}
	
	public void remove() {
		
		if (mAdView != null) {
			
			getMainActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The view is destroyed, so an ad still loading never attaches it.
					LinearLayout lo = getLayout();
					if (lo != null) {
						lo.removeView(mAdView);
					}
					mAdView.destroy();
					mAdView = null;
					loaded = false;
				}
				
			});
			
		}
		
	}

	@Override
	public void onAdLoaded() {

		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LinearLayout lo = getLayout();
				if ( lo == null ) {
					lo = new LinearLayout(getMainActivity());
					getMainActivity().addContentView(lo,
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
					mActivityLayouts.put(mAdPosition, lo);
				}

				if (!loaded) {

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					// Position 0 puts the banner at the top, and any other value puts it at the
					// bottom.
					params.gravity = mAdPosition == 0 ? Gravity.TOP
							: Gravity.BOTTOM;

					params.weight = 0;
					
					getLayout().addView(mAdView, params);

					loaded = true;
				}

				// Sizes are halved before they are sent, so a 1080 by 168 pixel banner is reported
				// as 540 by 84.
				final int w = (int) (mAdView.getAdSize().getWidthInPixels(getMainActivity()) / 2.0f);
				final int h = (int) (mAdView.getAdSize().getHeightInPixels(getMainActivity()) / 2.0f);

				// A callback is sent only when the height changes, so a reload at the same size
				// does not notify the script again.
				if (mAdHeight != h) {
					mAdWidth = w;
					mAdHeight = h;

					getMainActivity().runOnGLThread(new Runnable() {

						@Override
						public void run() {
							Cocos2dxJavascriptJavaBridge
									.evalString("zz.getFunction(zz, '.exportedFunc.adMob.onBannerLoaded')("
											+ mAdPosition
											+ ", "
											+ w
											+ ", "
											+ h + ");");
						}

					});

				}
			}

		});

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
