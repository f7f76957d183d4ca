/*
 * Checks the splash by itself: it runs in GameApplication and shows a white view without
 * finishing. After 3 seconds of looper time it has started GameActivity and is finishing.
 */
package com.obdero.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.obdero.game.mgg.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashShowsWhiteThenOpensGameActivityAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.getApplication() instanceof GameApplication);
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Child 0 of the content frame is the view the splash set, and its background is a
		// ColorDrawable.
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertFalse(splash.isFinishing());

		// In paused looper mode nothing delayed runs until idleFor moves the clock past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
