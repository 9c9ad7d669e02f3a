// Stand-in for the Google Mobile Ads banner size (ad services are not rebuilt): a size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	private static final int FULL_WIDTH = -1;

	/** The screen's full width, 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidthInPixels(Context context) {
		if (width == FULL_WIDTH) {
			return context.getResources().getDisplayMetrics().widthPixels;
		}
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}
}
