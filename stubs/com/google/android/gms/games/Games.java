// Stand-in for Play Games (sign-in services are not rebuilt): what a call asks for goes to the Android
// log, and it is answered STATUS_OK while the client is connected.
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {

	public static final String TAG = "Games";
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final Players Players = new Players();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	/** Logs a call; a call while not connected is refused. */
	public static Status call(GoogleApiClient client, String what) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		Log.i(TAG, what);
		return new Status(GamesStatusCodes.STATUS_OK);
	}
}
