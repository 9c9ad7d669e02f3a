// Stand-in for the cocos2d-x engine's script bridge: the script the game would run goes to the Android log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static final String TAG = "Cocos2dxJS";

	public static int evalString(String script) {
		Log.i(TAG, script);
		return 0;
	}
}
