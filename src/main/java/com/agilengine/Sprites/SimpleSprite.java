/*
 * Draws a texture at the size it was loaded with, centred on the sprite and rotated about that
 * centre.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;

import com.agilengine.Base.Texture;

/**
 * A texture centred on x and y and turned by angle.
 */
public class SimpleSprite extends Sprite {

	private final Texture texture;

	public SimpleSprite(Texture texture, float x, float y) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = texture.width;
		this.height = texture.height;
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// save and restore keep the rotation from affecting sprites drawn after this one.
			canvas.save();
			canvas.rotate(angle, x, y);
			canvas.drawBitmap(texture.bitmap, x - width / 2, y - height / 2, paint);
			canvas.restore();
		}
	}
}
