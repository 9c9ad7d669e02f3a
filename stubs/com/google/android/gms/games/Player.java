// Stand-in for a Play Games player (sign-in services are not rebuilt): named by the signed-in account.
package com.google.android.gms.games;

public class Player {

	private final String playerId;

	public Player(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerId() {
		return playerId;
	}
}
