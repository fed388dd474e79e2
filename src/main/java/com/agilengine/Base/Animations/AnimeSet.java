/*
 * Groups animes under one parent: starting the set starts every child at the same time first, and
 * each update advances every child before the set's own clock is checked. The set's own duration
 * and repeat settings, not its children's, decide when it ends, and its apply does nothing.
 */
package com.agilengine.Base.Animations;

import com.agilengine.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Animes played together. The listener hears once when the set starts and once when it ends.
 */
public class AnimeSet extends Anime {

	private final List<Anime> animes = new ArrayList<Anime>();
	private AnimeListener listener;

	public AnimeSet(Sprite sprite, long durationMs) {
		super(sprite, durationMs);
	}

	public void addAnime(Anime anime) {
		animes.add(anime);
	}

	public void setAnimeListener(AnimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void start(long now) {
		for (Anime anime : animes) {
			anime.start(now);
		}
		super.start(now);
	}

	@Override
	public boolean update(long now) {
		// Children are updated before the set's end check, so the listener's finish call sees
		// their final values.
		for (Anime anime : animes) {
			anime.update(now);
		}
		return super.update(now);
	}

	@Override
	protected void onStart() {
		if (listener != null) {
			listener.onAnimeStart();
		}
	}

	@Override
	protected void onFinish() {
		if (listener != null) {
			listener.onAnimeFinish();
		}
	}

	@Override
	protected void apply(float fraction) {
	}
}
