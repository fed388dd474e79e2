package com.agilengine.Sprites;

import android.graphics.Canvas;

import com.agilengine.Base.Texture;

/**
 * A touch area the size of its texture that shows the pressed texture while it is held.
 */
public class ButtonSprite extends HiddenSprite {

	private final Texture pressed;
	private final Texture normal;
	private boolean held;

	public ButtonSprite(Texture pressed, Texture normal, float x, float y) {
		super(x, y, normal.width, normal.height);
		this.pressed = pressed;
		this.normal = normal;
	}

	@Override
	public void onTouchDown(float x, float y) {
		held = true;
	}

	@Override
	public void onTouchUp(float x, float y) {
		held = false;
		super.onTouchUp(x, y);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			Texture texture = held ? pressed : normal;
			canvas.drawBitmap(texture.bitmap, x - texture.width / 2f, y - texture.height / 2f, paint);
		}
	}
}
