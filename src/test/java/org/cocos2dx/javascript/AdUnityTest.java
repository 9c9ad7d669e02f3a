/*
 * Checks AdUnity against the UnityAds stub, whose fetch completes only when the main looper runs
 * and whose video plays through at once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnityTest {

	@Before
	public void start() {
		Jobs.start();
	}

	@Test
	public void canShowOnceFetched() throws Exception {
		Jobs.reset(AdUnity.class, "adUnity", null);
		final int[] answer = { -1 };
		// Init and CanShow run on a thread that is joined before the looper runs, so the posted
		// fetch cannot have completed and 0 is expected.
		Thread script = new Thread(new Runnable() {

			@Override
			public void run() {
				AdUnity.Init("game-1");
				answer[0] = AdUnity.CanShow("zone-a");
			}

		});
		script.start();
		script.join();
		assertEquals(0, answer[0]);
		Jobs.idle();
		assertEquals(1, AdUnity.CanShow("zone-a"));
	}

	@Test
	public void rewardedVideoAnswersCompleteThenHide() {
		AdUnity.Init("game-1");
		AdUnity.Show("zone-a", "coins");
		// A Show before the fetch completes logs no script. After it, one Show logs onComplete
		// with the item key and 0, then onHide.
		assertEquals(Collections.emptyList(), Jobs.js());
		Jobs.idle();
		AdUnity.Show("zone-a", "coins");
		assertEquals(Arrays.asList(
				"zz.getFunction(zz, '.exportedFunc.adUnity.onComplete') && zz.getFunction(zz, '.exportedFunc.adUnity.onComplete')('coins', 0);",
				"zz.getFunction(zz, '.exportedFunc.adUnity.onHide') && zz.getFunction(zz, '.exportedFunc.adUnity.onHide')();"),
				Jobs.js());
	}
}
