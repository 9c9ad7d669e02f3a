/*
 * Checks GameCenter against Play services stubs in which connecting succeeds at once with the
 * device's first Google account and otherwise offers the account chooser. Accounts are added
 * through the shadow AccountManager. Play Games calls are read from the log under Games.TAG, and
 * scripts from the bridge's tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

	private static final String CONNECTED = "zz.getFunction(zz, '.exportedFunc.gameCenter.onConnected')('player@example.com');";

	private AppActivity activity;

	@Before
	public void start() throws Exception {
		Jobs.reset(GameCenter.class, "gameCenter", null);
		activity = Jobs.start();
	}

	private void addAccount() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
	}

	/**
	 * The account must exist before Init, so that the stub's connect finds it and signs in without
	 * the chooser.
	 */
	private void signIn() {
		addAccount();
		GameCenter.Init();
	}

	@Test
	public void signInThroughTheAccountChooser() {
		GameCenter.Init();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The chooser's result comes back through AppActivity.onActivityResult, which passes
		// request code 9001 to the callback registered for it.
		assertEquals(9001, chooser.requestCode);
		addAccount();
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		// A cancelled chooser logs no script and starts no second chooser; only the OK result,
		// after the account exists, signs in.
		assertEquals(Collections.emptyList(), Jobs.js());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(CONNECTED), Jobs.js());
	}

	@Test
	public void scoresAreSubmittedOnceSignedIn() {
		// A score submitted before sign-in makes no Play Games call and logs no script, as the
		// later assertions show.
		GameCenter.SubmitScore("lb-a,,100");
		signIn();
		assertEquals(Arrays.asList(CONNECTED), Jobs.js());
		// Entries are split on ';;' and fields on ',,' (leaderboard id, then score). One
		// onSubmitScore script carries 0 and the whole string back.
		GameCenter.SubmitScore("lb-a,,100;;lb-b,,5");
		assertEquals(Arrays.asList("submitScore lb-a 100", "submitScore lb-b 5"), Jobs.log(Games.TAG));
		assertEquals(Arrays.asList(CONNECTED,
				"zz.getFunction(zz, '.exportedFunc.gameCenter.onSubmitScore')(0, 'lb-a,,100;;lb-b,,5');"), Jobs.js());
	}

	@Test
	public void achievementsAreUnlockedOrStepped() {
		signIn();
		// The third field picks the call: ach-a with 1 is unlocked, and ach-b with 0 has its steps
		// set to 3.
		GameCenter.SubmitAchieve("ach-a,,1,,1;;ach-b,,3,,0");
		assertEquals(Arrays.asList("unlock ach-a", "setSteps ach-b 3"), Jobs.log(Games.TAG));
		assertEquals(Arrays.asList(CONNECTED,
				"zz.getFunction(zz, '.exportedFunc.gameCenter.onSubmitAchieve')(0, 'ach-a,,1,,1;;ach-b,,3,,0');"), Jobs.js());
	}

	@Test
	public void screensOpenWhenSignedInElseSignInStarts() {
		GameCenter.ShowLeaderboard("lb-a");
		// Before sign-in, a screen request starts the chooser with code 9001; once signed in, both
		// screens start for a result with code 5001.
		assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		signIn();
		GameCenter.ShowLeaderboard("lb-a");
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, screen.requestCode);
		assertEquals(Leaderboards.ACTION_SHOW, screen.intent.getAction());
		GameCenter.ShowAchievements();
		screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, screen.requestCode);
		assertEquals(Achievements.ACTION_SHOW, screen.intent.getAction());
	}
}
