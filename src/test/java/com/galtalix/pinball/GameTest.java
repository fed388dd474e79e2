/*
 * Robolectric tests of the first table, each run on a fresh GameScreen1 opened after the splash
 * has started the game. Tests place the ball by setting its physics body directly, then run the
 * main looper for some clock time with Play.idle so the frame loop steps the simulation.
 * Afterwards they read private fields such as scores, lives and sprites through Play's reflection
 * helpers. Positions are in the 600 x 1024 frame, and throwBall and ballY convert them to body
 * units and back at 32 pixels per unit. Dialog checks take the most recently shown dialog and
 * click its views by id.
 */
package com.galtalix.pinball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.agilengine.Base.Texture;
import com.galtalix.pinball.engine.GameListener;
import com.galtalix.pinball.widgets.BallSprite;
import com.galtalix.pinball.widgets.BaranSprite;
import com.galtalix.pinball.widgets.FireworkSprite;
import com.galtalix.pinball.widgets.HandSprite;
import com.galtalix.pinball.widgets.LampSprite;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Pools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private GameScreen game;
	/**
	 * The ball sprite's physics body, which the tests move by hand.
	 */
	private Body ball;

	@Before
	public void openTable() throws Exception {
		Play.start();
		game = Play.open(GameScreen1.class);
		ball = Play.<BallSprite>get(game, "ball").body;
	}

	/** Puts the ball at x, y of the frame with a velocity in metres a second. */
	private void throwBall(float x, float y, float vx, float vy) {
		// Frame pixels become body units at 32 to one, and the angle is reset to 0. For example, x
		// 450 becomes 14.0625.
		ball.setTransform(x / 32, y / 32, 0);
		// The velocity is not scaled. A negative vy moves the ball toward the top of the frame, as
		// the flipper test shows with ballY falling from 400 to below 300.
		ball.setLinearVelocity(vx, vy);
	}

	private int scores() throws Exception {
		return Play.<Integer>get(game, "scores");
	}

	private float ballY() {
		// The inverse of throwBall's scaling, back to frame pixels.
		return ball.getPosition().y * 32;
	}

	@Test
	public void ballIsLaunchedAndFlippersFollowTheTouch() throws Exception {
		// No touch comes first, so the ball climbing above y 700 within 400 ms shows the table
		// launches it on its own.
		Play.idle(400);
		assertTrue(ballY() < 700);

		String[] hands = {"ruka1", "ruka2", "ruka3", "ruka4"};
		// Raised angles alternate in sign. Each rest angle is the opposite sign at 25 degrees, so
		// ruka1 goes from -35 to 25.
		float[] raised = {-35, 35, -35, 35};
		// One touch down anywhere raises all four hands, and 200 ms lets them reach the angle
		// within half a degree.
		Play.touch(game, MotionEvent.ACTION_DOWN, 300, 600);
		Play.idle(200);
		for (int i = 0; i < 4; i++) {
			assertEquals(raised[i], Play.<HandSprite>get(game, hands[i]).angle, 0.5f);
		}
		Play.touch(game, MotionEvent.ACTION_UP, 300, 600);
		Play.idle(400);
		for (int i = 0; i < 4; i++) {
			// For ruka1 the expected value is -(-35) * 25 / 35 = 25.
			assertEquals(-raised[i] * 25 / 35, Play.<HandSprite>get(game, hands[i]).angle, 0.5f);
		}
	}

	@Test
	public void ballPassesAFlipperOnlyFromBehind() {
		// The same upward throw gets past at x 140 but is held below y 340 at x 200.
		throwBall(140, 400, 0, -12);
		Play.idle(500);
		assertTrue(ballY() < 300);

		throwBall(200, 400, 0, -12);
		Play.idle(500);
		assertTrue(ballY() > 340);
	}

	@Test
	public void ballRollsOffTheRightGuide() {
		// Dropped at rest on the guide, the ball must move more than 24 pixels sideways within two
		// seconds rather than stay balanced on it.
		throwBall(520, 790, 0, 0);
		Play.idle(2000);
		assertTrue(Math.abs(ball.getPosition().x * 32 - 520) > 24);
	}

	@Test
	public void lampsCarsAndTargetsScore() throws Exception {
		// Within 100 ms this hit adds 5 points, sends the ball off faster than 15 units a second
		// and starts exactly one firework.
		throwBall(450, 500, 0, -10);
		Play.idle(100);
		assertEquals(5, scores());
		assertTrue(ball.getLinearVelocity().len() > 15);
		assertEquals(1, Play.<Collection<?>>get(game, "fireworks").size());
		// a firework drawn just after it starts stays to fade out
		FireworkSprite fresh = new FireworkSprite(Play.<Texture[]>get(game, "textureFake")[0], 300, 300, 5);
		// A bare Canvas is enough, because only visibility after the first draw is checked.
		fresh.draw(new Canvas());
		assertTrue(fresh.isVisible());

		// A second hit adds another 5, for 10 in all.
		throwBall(378, 640, 0, -10);
		Play.idle(100);
		assertEquals(10, scores());

		// the baran scores once while it is lit
		for (int i = 0; i < 2; i++) {
			// Two passes make four hits, 48 ms apart, yet raise the score by only 15, from 10 to
			// 25.
			throwBall(75, 480, 0, 0);
			Play.idle(48);
			throwBall(480, 750, 0, 0);
			Play.idle(48);
		}
		assertEquals(25, scores());
		// After a further 300 ms, the same hit at 75, 480 scores 15 again, from 25 to 40.
		Play.idle(300);
		throwBall(75, 480, 0, 0);
		Play.idle(48);
		assertEquals(40, scores());
	}

	@Test
	public void pooledVectorsAreNotTheBodiesOwn() throws Exception {
		// Checks that the next vector from the Vector2 pool is not the body's own velocity object.
		Play.<GameListener>get(game, "listener").doubleBall();
		assertNotSame(ball.getLinearVelocity(), Pools.obtain(Vector2.class));

		// a hard hit on the top border takes the sound path
		throwBall(300, 100, 0, -30);
		Play.idle(100);
		// This pooled vector is held by the test through a second hard hit. Its length must still
		// be 0 afterwards, so the hit has not written into a vector that the test now holds.
		Vector2 pooled = Pools.obtain(Vector2.class).set(0, 0);
		throwBall(300, 100, 0, -30);
		Play.idle(100);
		assertEquals(0, pooled.len(), 0);
	}

	@Test
	public void holeScoresAndLetsTheBallOutAtAMouse() throws Exception {
		SimpleSpriteLight[] mouses = Play.get(game, "mouses");
		// Set at rest over the hole, the ball earns 15 points within 400 ms. It must then sit
		// within one pixel of the x of a visible mouse.
		throwBall(326, 331, 0, 0);
		Play.idle(400);
		assertEquals(15, scores());
		boolean atMouse = false;
		for (SimpleSpriteLight mouse : mouses) {
			atMouse |= mouse.visible && Math.abs(ball.getPosition().x * 32 - mouse.x) < 1;
		}
		assertTrue(atMouse);
		// After 600 ms more, every mouse is hidden again.
		Play.idle(600);
		for (SimpleSpriteLight mouse : mouses) {
			assertFalse(mouse.visible);
		}
	}

	@Test
	public void trampLaunchesTheBall() {
		// A slow drop onto the tramp must leave the ball moving up faster than 25 units a second
		// within 50 ms.
		throwBall(49, 826, 0, 1);
		Play.idle(50);
		assertTrue(ball.getLinearVelocity().y < -25);
	}

	@Test
	public void exitCostsALifeAndTheLastEndsTheGame() throws Exception {
		// y 1100 is below the 1024-pixel frame. Losing the ball drops lives to 2, and 100 ms later
		// it is back at x 558, within a pixel.
		throwBall(300, 1100, 0, 5);
		Play.idle(100);
		assertEquals(2, (int) Play.<Integer>get(game, "lives"));
		Play.idle(100);
		assertEquals(558, ball.getPosition().x * 32, 1);

		// With stored top scores of 100 and 80 and a final score of 50 on the last life, the game
		// ends. The 50 is stored third, as score2.
		Dynamics.settings.putInt("score0", 100);
		Dynamics.settings.putInt("score1", 80);
		Play.set(game, "scores", 50);
		Play.set(game, "lives", 1);
		throwBall(300, 1100, 0, 5);
		Play.idle(100);
		Dialog over = Play.dialog();
		assertEquals(50, Dynamics.settings.getInt("score2", 0));
		// The row above shows rank 2 with 80, and the next row, which has no score, shows an
		// ellipsis. Values carry a trailing space.
		assertEquals("2.", Play.text(over, R.id.number_prev));
		assertEquals("80 ", Play.text(over, R.id.value_prev));
		assertEquals("50 ", Play.text(over, R.id.value_current));
		assertEquals("...", Play.text(over, R.id.value_next));

		// OK starts over with three lives and a score of 0, and the activity does not finish.
		Play.click(over, R.id.buttonOk);
		assertEquals(3, (int) Play.<Integer>get(game, "lives"));
		assertEquals(0, scores());
		assertFalse(Play.<Boolean>get(game, "isFinished"));
	}

	@Test
	public void gameOverRowsShowTheRank() throws Exception {
		// The stored table reads 100, 90 and so on down to 10. showGameOverDialog is given the
		// rank directly, without saving.
		for (int i = 0; i < 10; i++) {
			Dynamics.settings.putInt("score" + i, 100 - i * 10);
		}
		Play.set(game, "scores", 150);
		Play.call(game, "showGameOverDialog", 0);
		Dialog first = Play.dialog();
		// At rank 0 there is no row above, so the prev row shows the player's unsaved 150 as "1.",
		// and the current row shows score1, which is 90.
		assertEquals("1.", Play.text(first, R.id.number_prev));
		assertEquals("150 ", Play.text(first, R.id.value_prev));
		assertEquals("90 ", Play.text(first, R.id.value_current));

		Play.call(game, "showGameOverDialog", 9);
		Dialog last = Play.dialog();
		// At rank 9 the rows move up: current shows score8, which is 20, as "9.", and next is the
		// player's "10.".
		assertEquals("9.", Play.text(last, R.id.number_current));
		assertEquals("20 ", Play.text(last, R.id.value_current));
		assertEquals("10.", Play.text(last, R.id.number_next));

		// Rank -1 means no place in the table, so the current row is hidden. Cancel then finishes
		// the activity.
		Play.call(game, "showGameOverDialog", -1);
		Dialog none = Play.dialog();
		assertEquals(View.INVISIBLE, none.findViewById(R.id.current).getVisibility());
		Play.click(none, R.id.buttonCancel);
		assertTrue(game.isFinishing());
	}

	@Test
	public void topTenTakesTiesAboveAndDropsTheLast() throws Exception {
		int[] table = {100, 80, 50, 40, 30, 20, 15, 10, 5, 3};
		for (int i = 0; i < 10; i++) {
			Dynamics.settings.putInt("score" + i, table[i]);
		}
		// A score of 80 ties score1 and takes index 1. The entries below move down one, so 50
		// becomes score3 and 3 drops off the end, leaving 5 as score9.
		Play.set(game, "scores", 80);
		assertEquals(1, Play.call(game, "onSaveScore"));
		assertEquals(80, Dynamics.settings.getInt("score2", 0));
		assertEquals(50, Dynamics.settings.getInt("score3", 0));
		assertEquals(5, Dynamics.settings.getInt("score9", 0));

		// The table now ends in 10 and 5. A 7 beats only the 5 and replaces it at index 9, while a
		// 6 is below 7, gets -1 and changes nothing.
		Play.set(game, "scores", 7);
		assertEquals(9, Play.call(game, "onSaveScore"));
		assertEquals(7, Dynamics.settings.getInt("score9", 0));

		Play.set(game, "scores", 6);
		assertEquals(-1, Play.call(game, "onSaveScore"));
		assertEquals(7, Dynamics.settings.getInt("score9", 0));
	}

	@Test
	public void livesShowAsIcons() throws Exception {
		SimpleSpriteLight[] icons = Play.get(game, "livesSprite");
		for (int lives = 3; lives >= 0; lives--) {
			Play.set(game, "lives", lives);
			Play.call(game, "updateLives");
			for (int i = 0; i < 3; i++) {
				// Icon i shows when i >= 3 - lives. So 1 life shows only icons[2], and 0 lives
				// shows none.
				assertEquals(i >= 3 - lives, icons[i].visible);
			}
		}
	}

	@Test
	public void pauseFreezesTheTableUntilContinue() throws Exception {
		// A tap near the top-left corner opens the pause dialog. While it is up, the ball does not
		// move for 300 ms, and Continue lets it move again.
		Play.tap(game, 35, 35);
		Dialog paused = Play.dialog();
		float y = ballY();
		Play.idle(300);
		assertEquals(y, ballY(), 0);
		Play.click(paused, R.id.buttonContinus);
		Play.idle(100);
		assertTrue(ballY() != y);

		Play.set(game, "scores", 30);
		// Back opens a dialog with Restart, which zeroes the score and puts the ball back at x
		// 558.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.click(Play.dialog(), R.id.buttonRestart);
		assertEquals(0, scores());
		assertEquals(558, ball.getPosition().x * 32, 1);

		Play.set(game, "scores", 30);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Cancelling that dialog ends the table. The 10 ms idle lets posted work run before the
		// checks, and the 30 reaches score0.
		Play.dialog().cancel();
		Play.idle(10);
		assertTrue(game.isFinishing());
		assertEquals(30, Dynamics.settings.getInt("score0", 0));
	}

	@Test
	public void lampLightsForAMoment() throws Exception {
		LampSprite lamp = null;
		BaranSprite baran = null;
		// Takes the first LampSprite and the last BaranSprite in the game layer's sprites.
		for (Object sprite : Play.<Collection<?>>get(Play.get(game, "gameLayer"), "sprites")) {
			if (sprite instanceof LampSprite && lamp == null) lamp = (LampSprite) sprite;
			if (sprite instanceof BaranSprite) baran = (BaranSprite) sprite;
		}
		lamp.select();
		baran.select();
		Play.idle(100);
		// Both are still selected 100 ms after select() and are off again by 400 ms.
		assertTrue(lamp.selected && baran.selected);
		Play.idle(300);
		assertFalse(lamp.selected || baran.selected);
	}
}
