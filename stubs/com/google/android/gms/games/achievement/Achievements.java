// Stand-in for Play Games' achievements (sign-in services are not rebuilt).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public class Achievements {

	public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public static class UpdateAchievementResult extends Result {

		UpdateAchievementResult(Status status) {
			super(status);
		}
	}

	/**
	 * Answers STATUS_OK at once while connected, unlike Play Games, where the status comes from
	 * the service.
	 */
	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(
				Games.call(client, "unlock " + id)));
	}

	public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id,
			int steps) {
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(
				Games.call(client, "setSteps " + id + " " + steps)));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW);
	}
}
