/*
 * Checks AdMob's banner and interstitial calls against the ad stubs, whose ads load only when the
 * main looper runs. Each test calls AdMob as the game's script would and runs Jobs.idle() to
 * deliver the loads. It then reads the banner views under the content frame and the scripts that
 * the bridge stub logged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

	private AppActivity activity;
	private ViewGroup content;

	@Before
	public void start() throws Exception {
		// These fields are looked up by name with getDeclaredField, so renaming any of them in
		// AdMob or AdBanner makes every test fail with NoSuchFieldException before it runs.
		Jobs.reset(AdMob.class, "banners", new HashMap<Integer, AdBanner>());
		Jobs.reset(AdMob.class, "interstitial", null);
		Jobs.reset(AdBanner.class, "mActivityLayouts", new HashMap<Integer, Object>());
		activity = Jobs.start();
		content = activity.findViewById(android.R.id.content);
	}

	/** The banners in the activity's layouts. */
	private List<AdView> banners() {
		List<AdView> ads = new ArrayList<AdView>();
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// A banner counts only as the first child of a ViewGroup placed directly under the
			// content frame; with no such child the list is empty.
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof AdView) {
				ads.add((AdView) ((ViewGroup) child).getChildAt(0));
			}
		}
		return ads;
	}

	/**
	 * Builds the script expected when a banner's ad loads; the tests expect half the banner's
	 * pixel size, so a 320 by 50 banner gives 160, 25.
	 */
	private static String loaded(int position, int w, int h) {
		return "zz.getFunction(zz, '.exportedFunc.adMob.onBannerLoaded')(" + position + ", " + w + ", " + h + ");";
	}

	@Test
	public void bannerDocksAtTheBottomOnceLoaded() {
		AdMob.ShowBanner("unit-b", "dev1,,dev2", 1);
		assertEquals(0, banners().size());
		Jobs.idle();
		AdView ad = banners().get(0);
		assertEquals(320, ad.getWidth());
		assertEquals(50, ad.getHeight());
		// Position 1 docks the banner at the bottom of the content frame; position 0, in the next
		// test, docks it at the top.
		assertEquals(content.getHeight(), ad.getBottom());
		assertEquals(Arrays.asList(loaded(1, 160, 25)), Jobs.js());
	}

	@Test
	public void sizedBannerDocksAtTheTop() {
		AdMob.ShowBanner("unit-t", "dev1", 0, 320, 100);
		Jobs.idle();
		AdView ad = banners().get(0);
		assertEquals(0, ad.getTop());
		assertEquals(320, ad.getWidth());
		assertEquals(100, ad.getHeight());
		assertEquals(Arrays.asList(loaded(0, 160, 50)), Jobs.js());
	}

	@Test
	public void hiddenBannerShowsAgainWithoutANewAd() {
		AdMob.ShowBanner("unit-b", "dev1", 1);
		Jobs.idle();
		AdView ad = banners().get(0);
		AdMob.HideBanner(1);
		assertEquals(View.GONE, ad.getVisibility());
		// Showing a hidden banner again takes effect at once, with no looper run and no new load.
		AdMob.ShowBanner(1);
		assertEquals(View.VISIBLE, ad.getVisibility());
		AdMob.HideBanner();
		assertEquals(View.GONE, ad.getVisibility());
		AdMob.ShowBanner();
		// Position 7 has no banner; after the looper runs the same single view remains and only
		// the first load script was logged.
		AdMob.ShowBanner(7);
		Jobs.idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(Arrays.asList(ad), banners());
		assertEquals(1, Jobs.js().size());
	}

	@Test
	public void removedBannerIsBuiltAnewOnTheNextShow() {
		AdMob.ShowBanner("unit-b", "dev1", 1);
		Jobs.idle();
		AdView first = banners().get(0);
		AdMob.RemoveBanner(1);
		// Removing detaches the view, and the next ShowBanner builds a new AdView, so three builds
		// log three load scripts.
		assertNull(first.getParent());
		AdMob.ShowBanner("unit-b", "dev1", 1);
		Jobs.idle();
		AdView second = banners().get(0);
		assertNotSame(first, second);
		AdMob.RemoveBanner();
		assertNull(second.getParent());
		AdMob.ShowBanner("unit-b", "dev1", 1);
		Jobs.idle();
		assertNotSame(second, banners().get(0));
		assertEquals(3, Jobs.js().size());
	}

	@Test
	public void bannerRemovedBeforeItsAdLoadsStaysRemoved() {
		AdMob.ShowBanner("unit-b", "dev1", 1);
		// A load still pending when the banner is removed must not attach it later, whether the
		// banner is removed by position or by the no-argument call.
		AdMob.RemoveBanner(1);
		Jobs.idle();
		assertEquals(0, banners().size());
		AdMob.ShowBanner("unit-b", "dev1", 1);
		Jobs.idle();
		AdMob.RemoveBanner(1);
		AdMob.ShowBanner("unit-b", "dev1", 1);
		AdMob.RemoveBanner();
		Jobs.idle();
		assertEquals(0, banners().size());
	}

	@Test
	public void interstitialOpensAndTheNextOneLoads() {
		AdMob.ShowInterstitial();
		assertNull(shadowOf(activity).getNextStartedActivity());
		AdMob.InitInterstitial("unit-i", "dev1");
		Jobs.idle();
		for (int shown = 0; shown < 2; shown++) {
			AdMob.ShowInterstitial();
			Intent ad = shadowOf(activity).getNextStartedActivity();
			assertEquals(InterstitialAd.ACTION_SHOW, ad.getAction());
			assertEquals("unit-i", ad.getStringExtra(InterstitialAd.EXTRA_AD_UNIT_ID));
			// The stub's show() clears its loaded flag, so the looper runs after each show to let
			// a newly requested ad load before the next pass.
			Jobs.idle();
		}
	}
}
