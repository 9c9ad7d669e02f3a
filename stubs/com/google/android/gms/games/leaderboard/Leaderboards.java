// Stand-in for Play Games' leaderboards (sign-in services are not rebuilt).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public class Leaderboards {

	public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	public static class SubmitScoreResult extends Result {

		SubmitScoreResult(Status status) {
			super(status);
		}
	}

	/**
	 * Answers STATUS_OK at once while connected; Play Games reports the service's status.
	 */
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client,
			String leaderboardId, long score) {
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(
				Games.call(client, "submitScore " + leaderboardId + " " + score)));
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW);
	}
}
