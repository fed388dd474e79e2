/*
 * Moves both scales linearly between their from and to values by the fraction Anime supplies, so
 * the decelerate interpolator and reverse mode shape the change without code here.
 */
package com.agilengine.Base.Animations;

import com.agilengine.Sprites.Sprite;

public class AnimeScale extends Anime {

	private final float fromScaleX, toScaleX, fromScaleY, toScaleY;

	public AnimeScale(Sprite sprite, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, long durationMs) {
		super(sprite, durationMs);
		this.fromScaleX = fromScaleX;
		this.toScaleX = toScaleX;
		this.fromScaleY = fromScaleY;
		this.toScaleY = toScaleY;
	}

	@Override
	protected void apply(float fraction) {
		// Example: from 1 to 0.8 at fraction 0.5 gives 0.9.
		sprite.scaleX = fromScaleX + (toScaleX - fromScaleX) * fraction;
		sprite.scaleY = fromScaleY + (toScaleY - fromScaleY) * fraction;
	}
}
