package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** What the host does for the jobs: starts AppActivity, runs the main looper, reads the script's answers. */
class Jobs {

	static AppActivity start() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The scripts the game's script would have been given, in order. */
	static List<String> js() {
		return log(Cocos2dxJavascriptJavaBridge.TAG);
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Static state lives on from one test to the next: this sets it back as a new process has it. */
	static void reset(Class<?> type, String field, Object value) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
