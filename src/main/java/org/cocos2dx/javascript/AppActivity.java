package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start. Keeps the running activity for the static methods that the game's script calls,
 * and hands activity results to the callback registered for their request code.
 */
public class AppActivity extends Cocos2dxActivity {

	public static Cocos2dxActivity sContext;

	public interface cbEvent {
		boolean cbEvent(int requestCode, int resultCode, Intent data);
	}

	private static SparseArray<cbEvent> cbEvents = new SparseArray<cbEvent>();

	public static void registerOnActivityResultCBFunc(int requestCode, cbEvent cb) {
		cbEvents.put(requestCode, cb);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		cbEvent cb = cbEvents.get(requestCode);
		if (cb == null || !cb.cbEvent(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
