package com.agilengine.Base.Animations;

import com.agilengine.Sprites.Sprite;

/**
 * A change of a sprite over durationMs, started by GameActivity.addAnime and advanced every frame.
 * When it ends, its last value stays.
 */
public abstract class Anime {

	/** Interpolator: fast at first, slowing to the end. Linear otherwise. */
	public static final int INTERPOLATOR_DECELERATE = 1001;
	/** Repeat mode: every second run plays backwards. Otherwise each run starts again. */
	public static final int REPEAT_MODE_REVERSE = 2003;
	/** Repeat count: runs forever. */
	public static final int REPEAT_INFINITE = 2004;

	protected final Sprite sprite;
	protected final long duration;

	private int repeatCount = 1;
	private int repeatMode;
	private int interpolator;
	private long startTime;

	public Anime(Sprite sprite, long durationMs) {
		this.sprite = sprite;
		this.duration = durationMs;
	}

	/**
	 * The number of runs in all, or REPEAT_INFINITE.
	 */
	public void setRepeatCount(int count) {
		repeatCount = count;
	}

	public void setRepeatMode(int mode) {
		repeatMode = mode;
	}

	public void setInterpolator(int interpolator) {
		this.interpolator = interpolator;
	}

	public void start(long now) {
		startTime = now;
		onStart();
	}

	/**
	 * Applies the value for the time now and returns true once the last run has ended, after
	 * which the anime is dropped.
	 */
	public boolean update(long now) {
		long elapsed = now - startTime;
		long run = elapsed / duration;
		boolean ended = repeatCount != REPEAT_INFINITE && run >= repeatCount;
		float fraction = (float) (elapsed % duration) / duration;
		if (ended) {
			run = repeatCount - 1;
			fraction = 1;
		}
		if (interpolator == INTERPOLATOR_DECELERATE) {
			fraction = 1 - (1 - fraction) * (1 - fraction);
		}
		if (repeatMode == REPEAT_MODE_REVERSE && run % 2 == 1) {
			fraction = 1 - fraction;
		}
		apply(fraction);
		if (ended) {
			onFinish();
		}
		return ended;
	}

	protected void onStart() {
	}

	protected void onFinish() {
	}

	/**
	 * Sets the sprite for a point of the run, 0 at its start and 1 at its end.
	 */
	protected abstract void apply(float fraction);
}
