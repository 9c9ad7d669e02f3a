// Stand-in for Google Play services' client (sign-in services are not rebuilt): the player is the
// device's first Google account; with none, the failure's resolution is the system's account chooser.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public static final String ACCOUNT_TYPE = "com.google";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private String accountName;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
	}

	/**
	 * Calls back before returning, whereas Play services' connect() returns at once and calls
	 * onConnected or onConnectionFailed later.
	 */
	public void connect() {
		Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length > 0) {
			accountName = accounts[0].name;
			callbacks.onConnected(null);
		} else {
			failedListener.onConnectionFailed(new ConnectionResult(AccountManager.newChooseAccountIntent(
					null, null, new String[] { ACCOUNT_TYPE }, null, null, null, null)));
		}
	}

	public void disconnect() {
		accountName = null;
	}

	public boolean isConnected() {
		return accountName != null;
	}

	/** The signed-in account's name, or null. */
	public String getAccountName() {
		return accountName;
	}

	public static class Builder {

		private final Context context;
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		/** Every API and scope is granted here. */
		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
