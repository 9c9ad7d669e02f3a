/*
 * Static entry points, called from script, that keep one AdBanner per position and a single
 * AdInterstitial. The ShowBanner overloads that take an ad unit create and request a banner only
 * the first time a position is seen. Later calls for that position just show the existing banner
 * and ignore the new id or size. Removing a banner destroys its view and drops its map entry.
 */
package org.cocos2dx.javascript;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;

public class AdMob {
	
	private static AdInterstitial interstitial;
	private static HashMap<Integer, AdBanner> banners = new HashMap<Integer, AdBanner>();
	private static AdRequest createRequest(String deviceId) {
		AdRequest.Builder ab = new AdRequest.Builder();
		// Device ids arrive joined by ",,", so "a,,b" registers two test devices.
		String[] dvs = deviceId.split(",,");
		for(String dv : dvs) {
			ab.addTestDevice(dv);
		}
		return ab.build();
	}
	
	public static void ShowBanner(String adUnitId, String deviceId, int adPosition) {
		AdBanner bn = banners.get(adPosition);
		if (bn == null) {
			bn = new AdBanner(adUnitId, adPosition);
			bn.setRequest(createRequest(deviceId));
			banners.put(adPosition, bn);
		}
		bn.show();
	}
	
	public static void ShowBanner(String adUnitId, String deviceId, int adPosition, int width, int height) {
		AdBanner bn = banners.get(adPosition);
		if (bn == null) {
			bn = new AdBanner(adUnitId, adPosition, width, height);
			bn.setRequest(createRequest(deviceId));
			banners.put(adPosition, bn);
		}
		bn.show();
	}
	
	public static void ShowBanner(int adPosition) {
		AdBanner bn = banners.get(adPosition);
		if (bn != null) {
			bn.show();
		}
	}
	
	public static void ShowBanner() {
		for(int idx : banners.keySet()) {
			ShowBanner(idx);
		}
	}
	
	public static void HideBanner(int idx) {
		AdBanner bn = banners.get(idx);
		if (bn != null) {
			bn.hide();
		}
	}
	
	public static void HideBanner() {
		for(int idx : banners.keySet()) {
			HideBanner(idx);
		}
	}
	
	/**
	 * Removal iterates first and clears afterwards, because deleting entries inside the keySet
	 * loop would throw a ConcurrentModificationException.
	 */
	public static void RemoveBanner() {
		for(int idx: banners.keySet()) {
			AdBanner bn = banners.get(idx);
			bn.remove();
		}
		banners.clear();
	}
	
	public static void RemoveBanner(int idx) {
		AdBanner bn = banners.get(idx);
		if (bn != null) {
			bn.remove();
			banners.remove(idx);
		}
	}
	
	public static void InitInterstitial(String adUnitId, String deviceId) {
		interstitial = new AdInterstitial(adUnitId);
		interstitial.setRequest(createRequest(deviceId));
	}
	
	public static void ShowInterstitial() {
		if (interstitial != null) {
			interstitial.show();
		}
	}
	
}
