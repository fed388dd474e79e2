/*
 * Strokes a rectangle outline around the centre point using the sprite's width and height.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The outline of a rectangle centred on x and y.
 */
public class RectangleSprite extends Sprite {

	public RectangleSprite(float x, float y, float width, float height, int color, float strokeWidth) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// Example: x 300 and width 100 give edges at 250 and 350; the stroke straddles those
			// edges.
			canvas.drawRect(x - width / 2, y - height / 2, x + width / 2, y + height / 2, paint);
		}
	}
}
