/*
 * Plays the whole start-up without asserting anything: the check server comes up, the splash runs
 * past its delay, and GameActivity is built from the intent the splash sent.
 */
package com.obdero.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdero.game.mgg.GameActivity;
import com.quicksdk.UserCheckServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start (README): Robolectric plays Android. Its name matches no test pattern: only -Dtest=Launch runs it. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		HttpServer checkServer = UserCheckServer.start();
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Within 3 seconds of looper time this runs the splash's delayed step, which starts
			// the next activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// In finally so the port is freed even when start-up throws.
			checkServer.stop(0);
		}
	}
}
