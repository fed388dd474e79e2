package com.agilengine.Sprites;

import android.graphics.Canvas;

/**
 * A filled circle of the given radius centred on x and y.
 */
public class CircleSprite extends Sprite {

	public CircleSprite(float x, float y, float radius, int color) {
		this.x = x;
		this.y = y;
		this.width = radius * 2;
		this.height = radius * 2;
		paint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			canvas.drawCircle(x, y, width / 2, paint);
		}
	}
}
