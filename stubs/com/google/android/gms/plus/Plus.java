// Stand-in for Google+ sign-in (sign-in services are not rebuilt): the API and scope that a client asks for.
package com.google.android.gms.plus;

public class Plus {

	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
