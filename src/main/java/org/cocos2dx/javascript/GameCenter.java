/*
 * Connects to Google Play Games and sends the player id, score results and achievement results to
 * the JavaScript side. Init replaces the single static instance on the UI thread. The constructor
 * registers a sign-in result handler with AppActivity and starts connecting. A failed connection
 * starts the sign-in resolution once per instance; a RESULT_OK result reconnects, and onConnected
 * then posts the player id. The static entry points switch to the UI thread. While nothing is
 * signed in they do nothing, except the show calls, which run Init again.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameCenter implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code passed to the sign-in resolution and matched by the handler registered in the
	 * constructor.
	 */
	private final static int RC_SIGN_IN = 9001;
	/**
	 * Request code for the leaderboard and achievement screens; no result handler is registered
	 * for it here.
	 */
	private final static int RC_UNUSED = 5001;
	private final static String TAG = "GameCenter";

	private GoogleApiClient mGoogleApiClient;

	/**
	 * One-shot flag: only the first connection failure starts the sign-in flow, so a cancelled
	 * sign-in does not reopen the dialog repeatedly.
	 */
	private boolean mAutoStartSignInFlow = true;

	private static GameCenter gameCenter;

	private static Cocos2dxActivity getMainActivity() {
		return AppActivity.sContext;
	}

	/**
	 * Each call disconnects the previous instance and builds a new one, which connects again and gets
	 * a fresh one-shot sign-in attempt.
	 */
	public static void Init() {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (gameCenter != null) {
					// The old client is disconnected before the new instance builds and connects
					// its own.
					gameCenter.mGoogleApiClient.disconnect();
				}
				gameCenter = new GameCenter();
			}

		});
	}

	public static void SubmitScore(final String scores) {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (gameCenter != null) {
					gameCenter.submitScore(scores);
				}
			}

		});
	}

	public static void SubmitAchieve(final String achieves) {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (gameCenter != null) {
					gameCenter.submitAchieve(achieves);
				}
			}

		});
	}

	public static void ShowLeaderboard(final String category) {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (gameCenter != null && gameCenter.isSignedIn()) {
					gameCenter.showLeaderboard(category);
				} else {
					// When not signed in, this call rebuilds the client and retries sign-in
					// instead of opening the screen; the caller has to ask again after connecting.
					Init();
				}
			}

		});
	}

	public static void ShowAchievements() {
		getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (gameCenter != null && gameCenter.isSignedIn()) {
					gameCenter.showAchievements();
				} else {
					Init();
				}
			}

		});

	}

	public GameCenter() {
		AppActivity.registerOnActivityResultCBFunc(RC_SIGN_IN,
				new AppActivity.cbEvent() {

					@Override
					public boolean cbEvent(int requestCode, int resultCode,
							Intent data) {
						Log.d(TAG, "ERROR CODE IS " + resultCode);
						// The handler returns true whatever the result, and reconnects only on
						// RESULT_OK; a cancelled sign-in leaves the client disconnected.
						if (resultCode == Activity.RESULT_OK) {
							// Sign-in succeeded.
							mGoogleApiClient.connect();
						}
						return true;
					}

				});
		
		mGoogleApiClient = new GoogleApiClient.Builder(getMainActivity())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();

		// 自動連線
		mGoogleApiClient.connect();
	}

	@Override
	public void finalize() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The player is read on the callback thread, and only its id goes to the GL thread, inside
		// a quoted string argument.
		final Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge
						.evalString("zz.getFunction(zz, '.exportedFunc.gameCenter.onConnected')('"
								+ p.getPlayerId() + "');");
			}

		});
	}

	@Override
	public void onConnectionSuspended(int i) {
		// A suspended connection is simply restarted.
		mGoogleApiClient.connect();
	}

	private void resolveConnectionFailure(Activity activity,
			GoogleApiClient client, ConnectionResult result, int requestCode) {

		// Without a resolution nothing happens, and the client stays disconnected until Init runs
		// again.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
			} catch (IntentSender.SendIntentException e) {
				// If launching the resolution fails, a plain reconnect is tried; a second failure
				// won't start sign-in again because the flag is already cleared.
				client.connect();
			}
		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			resolveConnectionFailure(getMainActivity(), mGoogleApiClient,
					connectionResult, RC_SIGN_IN);
		}
	}

	private boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void submitScore(final String scores) {

		if (isSignedIn()) {

			// A single-element array lets the anonymous callbacks increment one shared counter.
			final int[] cnt = new int[1];
			cnt[0] = 0;

			// Input is entries separated by ";;", each "leaderboardId,,score"; for "a,,10;;b,,20"
			// two scores are submitted, and the script is told once both succeed.
			final String[] scoreArray = scores.split(";;");
			for (String s : scoreArray) {
				final String[] scoreItem = s.split(",,");
				PendingResult<Leaderboards.SubmitScoreResult> result = Games.Leaderboards
						.submitScoreImmediate(mGoogleApiClient, scoreItem[0],
								Integer.parseInt(scoreItem[1]));
				result.setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>() {

					@Override
					public void onResult(final Leaderboards.SubmitScoreResult result) {
						if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
							cnt[0]++;
							// Only successful results are counted, so one failed entry means the
							// script is never notified, and the status it gets is always
							// STATUS_OK.
							if (cnt[0] == scoreArray.length) {
								getMainActivity().runOnGLThread(new Runnable() {

									@Override
									public void run() {
										Cocos2dxJavascriptJavaBridge
												.evalString("zz.getFunction(zz, '.exportedFunc.gameCenter.onSubmitScore')("
														+ result.getStatus()
																.getStatusCode()
														+ ", '"
														+ scores
														+ "');");
									}

								});
							}
						}
					}

				});
			}

		}

	}

	public void submitAchieve(final String achieves) {

		if (isSignedIn()) {

			final int[] cnt = new int[1];
			cnt[0] = 0;

			// Each entry is "achievementId,,steps,,flag". Steps 1 with flag 1 unlocks the
			// achievement; anything else sets its steps, so "x,,3,,0" sets 3 steps.
			final String[] achieveArray = achieves.split(";;");
			for (String s : achieveArray) {
				final String[] achieveItem = s.split(",,");
				PendingResult<Achievements.UpdateAchievementResult> result;
				if (Integer.parseInt(achieveItem[2]) == 1
						&& Integer.parseInt(achieveItem[1]) == 1) {
					result = Games.Achievements.unlockImmediate(
							mGoogleApiClient, achieveItem[0]);
				} else {
					result = Games.Achievements.setStepsImmediate(
							mGoogleApiClient, achieveItem[0],
							Integer.parseInt(achieveItem[1]));
				}
				result.setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {

					@Override
					public void onResult(final Achievements.UpdateAchievementResult result) {
						if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
							cnt[0]++;
							if (cnt[0] == achieveArray.length) {
								getMainActivity().runOnGLThread(new Runnable() {

									@Override
									public void run() {
										Cocos2dxJavascriptJavaBridge
												.evalString("zz.getFunction(zz, '.exportedFunc.gameCenter.onSubmitAchieve')("
														+ result.getStatus()
																.getStatusCode()
														+ ", '"
														+ achieves
														+ "');");
									}

								});
							}
						}
					}

				});
			}

		}

	}

	public void showLeaderboard(final String category) {
		if (isSignedIn()) {
			// Opens the screen listing all leaderboards; it needs a connected client.
			getMainActivity().startActivityForResult(
					Games.Leaderboards
							.getAllLeaderboardsIntent(mGoogleApiClient),
					RC_UNUSED);
		}
	}

	public void showAchievements() {
		if (isSignedIn()) {
			// Opens the achievements screen, again only with a connected client.
			getMainActivity().startActivityForResult(
					Games.Achievements.getAchievementsIntent(mGoogleApiClient),
					RC_UNUSED);
		}
	}

}
