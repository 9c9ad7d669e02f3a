package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and plays the game's script: calls the static methods it calls
 * and prints the log, where the engine's bridge writes the script's answers, and each screen started.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private AppActivity activity;

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		activity = Jobs.start();

		AdMob.ShowBanner("banner-unit", "my-device", 1);
		Jobs.idle();

		AdMob.InitInterstitial("interstitial-unit", "my-device");
		Jobs.idle();
		AdMob.ShowInterstitial();
		screens();

		AdUnity.Init("my-game");
		Jobs.idle();
		System.out.println("AdUnity.CanShow: " + AdUnity.CanShow("rewarded"));
		AdUnity.Show("rewarded", "gems");

		GameCenter.Init();
		Intent chooser = screens();
		shadowOf(AccountManager.get(activity)).addAccount(new Account("gamer@example.com", "com.google"));
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
		GameCenter.SubmitScore("high-score,,4200");
		GameCenter.SubmitAchieve("first-win,,1,,1");
		GameCenter.ShowLeaderboard("high-score");
		screens();
	}

	/** Prints the screens started since the last call; returns the last one. */
	private Intent screens() {
		Intent last = null;
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; last = i) {
			System.out.println("Screen started: " + i);
		}
		return last;
	}
}
