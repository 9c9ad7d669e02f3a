// Stand-in for the Google Mobile Ads banner view (ad services are not rebuilt): a solid box of the
// banner's size, whose ad loads later on the main looper unless the view is destroyed first.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 200, 0));
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (!destroyed) {
					adListener.onAdLoaded();
				}
			}

		});
	}

	public void destroy() {
		destroyed = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
	}
}
