// Stand-in for the Unity Ads listener (ad services are not rebuilt): callbacks of a fetch and a video.
package com.unity3d.ads.android;

public interface IUnityAdsListener {

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
