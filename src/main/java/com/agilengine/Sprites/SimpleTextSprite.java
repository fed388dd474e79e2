/*
 * Draws text centred horizontally by the paint's alignment and vertically by the font metrics.
 */
package com.agilengine.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.agilengine.Base.Font;

/**
 * A line of text centred on x and y.
 */
public class SimpleTextSprite extends Sprite {

	private String text;

	public SimpleTextSprite(Font font, String text, int size, int color, int x, int y) {
		this.text = text;
		this.x = x;
		this.y = y;
		paint.setTypeface(font.typeface);
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// ascent is negative and descent positive, so this shifts the baseline to centre the
			// text box on y: ascent -30 and descent 8 put it at y + 11.
			canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
