/*
 * Robolectric tests of sound. Before each test, every MediaPlayer source is given a 1000 ms length
 * with no preparation delay, so the music can play under the shadow player. Effects are checked
 * through the SoundPool shadow, and music through SoundEngine's static player across pause, resume
 * and back. App termination must clear both.
 */
package com.galtalix.pinball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.galtalix.pinball.widgets.BallSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Before
	public void startWithMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Play.start();
	}

	@Test
	public void effectsPlayOnEventsAndMusicFollowsTheGame() throws Exception {
		// The controller is kept so the test can pause and resume the activity.
		ActivityController<GameScreen1> table = Robolectric.buildActivity(GameScreen1.class).setup();
		GameScreen1 game = table.get();
		assertTrue(SoundEngine.mMediaPlayer.isPlaying());

		ShadowSoundPool pool = shadowOf(SoundEngine.getInstance().soundPool);
		// This is the same hit that scores 5 in GameTest, and it must play one of the four beet
		// effects.
		Play.<BallSprite>get(game, "ball").body.setTransform(450 / 32f, 500 / 32f, 0);
		Play.<BallSprite>get(game, "ball").body.setLinearVelocity(0, -10);
		Play.idle(100);
		assertTrue(pool.wasResourcePlayed(R.raw.beet1) || pool.wasResourcePlayed(R.raw.beet2)
				|| pool.wasResourcePlayed(R.raw.beet3) || pool.wasResourcePlayed(R.raw.beet4));

		table.pause();
		assertFalse(SoundEngine.mMediaPlayer.isPlaying());
		table.resume();
		assertTrue(SoundEngine.mMediaPlayer.isPlaying());
		// Back opens the pause dialog and stops the music.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(SoundEngine.mMediaPlayer.isPlaying());

		SoundPlayer.enabled = false;
		// The play record is cleared, so only the Continue click counts, and with
		// SoundPlayer.enabled false it must not play the click effect.
		pool.clearPlayed();
		Play.click(Play.dialog(), R.id.buttonContinus);
		assertFalse(pool.wasResourcePlayed(R.raw.click));
	}

	@Test
	public void terminateReleasesTheSoundEngine() {
		assertNotNull(SoundEngine.mMediaPlayer);
		((App) RuntimeEnvironment.getApplication()).onTerminate();
		assertNull(SoundEngine.getInstance().soundPool);
		assertNull(SoundEngine.mMediaPlayer);
	}
}
