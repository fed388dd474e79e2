/*
 * Drives GameActivity and the anime classes through touches, direct anime updates and timed ticks,
 * recording callbacks in events and comparing their order.
 */
package com.galtalix.pinball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.agilengine.Base.Animations.Anime;
import com.agilengine.Base.Animations.AnimeListener;
import com.agilengine.Base.Animations.AnimeScale;
import com.agilengine.Base.Animations.AnimeSet;
import com.agilengine.Base.Animations.AnimeTransition;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.Task;
import com.agilengine.Sprites.HiddenSprite;
import com.agilengine.Sprites.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private GameActivity activity;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void openActivity() {
		activity = Play.open(GameActivity.class);
	}

	/**
	 * A square area that logs each callback by name; its onTouchUp still calls the base class, so
	 * a release inside it logs a click.
	 */
	private HiddenSprite area(final String name, float x, float y, float size) {
		return new HiddenSprite(x, y, size, size) {
			@Override
			public void onTouchDown(float x, float y) {
				events.add(name + " down");
			}

			@Override
			public void onTouchMove(float x, float y) {
				events.add(name + " move");
			}

			@Override
			public void onTouchUp(float x, float y) {
				events.add(name + " up");
				super.onTouchUp(x, y);
			}

			@Override
			public void onClick() {
				events.add(name + " click");
			}
		};
	}

	@Test
	public void touchesGoToTheFirstAreaHoldingThePress() {
		activity.addTouchArea(area("a", 100, 100, 100));
		activity.addTouchArea(area("b", 120, 120, 100));
		// (110, 110) lies in both boxes, a spanning 50 to 150 and b 70 to 170, so a, added first,
		// takes the press.
		Play.touch(activity, MotionEvent.ACTION_DOWN, 110, 110);
		// The move and release still go to a though outside it, and releasing outside gives no
		// click.
		Play.touch(activity, MotionEvent.ACTION_MOVE, 400, 400);
		Play.touch(activity, MotionEvent.ACTION_UP, 400, 400);
		// (160, 160) is outside a, so b gets the tap and the click.
		Play.tap(activity, 160, 160);
		Play.tap(activity, 110, 110);
		assertEquals(List.of("a down", "a move", "a up", "b down", "b up", "b click",
				"a down", "a up", "a click"), events);
	}

	@Test
	public void repeatCountAndReverseModeShapeTheRuns() {
		Sprite sprite = new Sprite();
		AnimeTransition there = new AnimeTransition(sprite, 100, 0, 100);
		there.setRepeatCount(2);
		there.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
		there.start(0);
		// Run 0 at half way gives x 50.
		there.update(50);
		assertEquals(50, sprite.x, 0.01f);
		// 175 ms is run 1 at 0.75; reverse mode turns it into 0.25, so x is 25.
		there.update(175);
		assertEquals(25, sprite.x, 0.01f);
		assertFalse(there.update(199));
		// Run 2 reaches the count, so the last run is held at its end, reversed to x 0, and update
		// reports done.
		assertTrue(there.update(250));
		assertEquals(0, sprite.x, 0.01f);

		AnimeScale again = new AnimeScale(sprite, 0, 1, 0, 1, 100);
		again.setRepeatCount(2);
		again.setInterpolator(Anime.INTERPOLATOR_DECELERATE);
		again.start(0);
		// Run 1 at 0.5, decelerated to 1 - 0.5 * 0.5 = 0.75.
		again.update(150);
		assertEquals(0.75f, sprite.scaleX, 0.01f);
		assertTrue(again.update(300));
		assertEquals(1, sprite.scaleY, 0.01f);

		AnimeScale forever = new AnimeScale(sprite, 1, 0.8f, 1, 0.8f, 100);
		forever.setRepeatCount(Anime.REPEAT_INFINITE);
		forever.start(0);
		// An infinite anime never reports done, however late.
		assertFalse(forever.update(100000));
	}

	@Test
	public void setTellsItsListenerOnceAtStartAndEnd() {
		Sprite sprite = new Sprite();
		AnimeSet set = new AnimeSet(sprite, 100);
		set.addAnime(new AnimeTransition(sprite, 0, 30, 100));
		set.setAnimeListener(new AnimeListener() {
			@Override
			public void onAnimeStart() {
				events.add("start");
			}

			@Override
			public void onAnimeFinish() {
				events.add("finish at " + sprite.y);
			}
		});
		// Starting the set logs start at once; the child updates before the set ends, so finish
		// sees y 30.
		activity.addAnime(set);
		Play.idle(300);
		assertEquals(List.of("start", "finish at 30.0"), events);
	}

	@Test
	public void taskRunsOnceAfterItsDelay() {
		activity.addTask(new Task(100) {
			@Override
			public void run() {
				events.add("run");
			}
		});
		Play.idle(80);
		// Not yet due after 80 ms.
		assertTrue(events.isEmpty());
		Play.idle(300);
		// Logged exactly once, though many ticks pass after the due time.
		assertEquals(List.of("run"), events);
	}
}
