package com.agilengine.Base.Animations;

import com.agilengine.Sprites.Sprite;

/**
 * Moves the sprite by dx, dy from where it is when the anime starts.
 */
public class AnimeTransition extends Anime {

	private final float dx, dy;
	private float startX, startY;

	public AnimeTransition(Sprite sprite, float dx, float dy, long durationMs) {
		super(sprite, durationMs);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	protected void onStart() {
		startX = sprite.x;
		startY = sprite.y;
	}

	@Override
	protected void apply(float fraction) {
		sprite.x = startX + dx * fraction;
		sprite.y = startY + dy * fraction;
	}
}
