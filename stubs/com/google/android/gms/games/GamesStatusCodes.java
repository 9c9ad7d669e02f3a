// Stand-in for Play Games' status codes (sign-in services are not rebuilt).
package com.google.android.gms.games;

public class GamesStatusCodes {

	public static final int STATUS_OK = 0;
}
