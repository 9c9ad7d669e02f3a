// Stand-in for Play Games' players (sign-in services are not rebuilt).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.isConnected() ? new Player(client.getAccountName()) : null;
	}
}
