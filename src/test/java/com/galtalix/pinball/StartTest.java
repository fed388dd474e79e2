/*
 * Native graphics mode makes drawing produce real pixels, so the menu's decor view can be rendered
 * into a bitmap. The splash is checked first: sound is enabled, the pool exists, and after 2.1
 * seconds it has started MenuScreen and is finishing. The menu is then built from that same
 * intent.
 */
package com.galtalix.pinball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game as the launcher does and saves what the menu shows to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashLoadsAndOpensMenu() throws Exception {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		assertTrue(SoundPlayer.enabled);
		assertNotNull(SoundEngine.getInstance().soundPool);
		// Enough clock time for the splash to start the next activity.
		Play.idle(2100);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MenuScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());

		ActivityController<MenuScreen> menu = Robolectric.buildActivity(MenuScreen.class, next).setup();
		// Idling 100 ms lets the menu lay out, so the decor view has a width and height for the
		// bitmap.
		Play.idle(100);
		View view = menu.get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		// FileOutputStream throws if the target directory does not exist. PNG is lossless, so the
		// quality argument of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(new File("target", "menu.png"))) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
