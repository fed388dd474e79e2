/*
 * Checks the banner wrapper's starting state, its thirty-second reload throttle and its gravity
 * setting by reading the wrapper's private static fields, with Robolectric's main looper clock as
 * time.
 */
package com.galtalix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AFAdsTest {

	private static Object field(String name) throws Exception {
		Field field = AFAds.class.getDeclaredField(name);
		field.setAccessible(true);
		// A null target reads a static field.
		return field.get(null);
	}

	private static void waitMs(long ms) {
		// Advances the paused main looper clock, running each task that falls due; zero runs only
		// what is already due.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
				.idleFor(java.time.Duration.ofMillis(ms));
	}

	@Test
	public void bannerStartsHiddenShowsAndReloadsAtMostEveryThirtySeconds() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		AFAds.Init(activity, "key", false);
		AdLayout banner = (AdLayout) field("adViewAmazon");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// the test clock starts near 0, as the last load time does
		waitMs(30000);

		AFAds.setBannerVisible(true);
		waitMs(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		long firstLoad = (Long) field("lastLoadTimeAmazonBanner");
		assertTrue(firstLoad >= 30000);

		waitMs(20000);
		AFAds.setBannerVisible(true);
		waitMs(0);
		// Only 20 s after the first load, so the load time must not change.
		assertEquals(firstLoad, field("lastLoadTimeAmazonBanner"));
		waitMs(10000);
		AFAds.setBannerVisible(true);
		waitMs(0);
		// Exactly 30 s after the first load, a new load is stamped with the test clock.
		assertEquals(firstLoad + 30000, field("lastLoadTimeAmazonBanner"));

		AFAds.setBannerGravity(Gravity.BOTTOM);
		waitMs(0);
		FrameLayout frame = (FrameLayout) field("bannerFrame");
		// The wrapper's frame must carry the requested gravity in its layout params.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
	}
}
