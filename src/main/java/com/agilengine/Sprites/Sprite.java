package com.agilengine.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Something drawn in the 600 x 1024 frame. x and y are its centre, angle is in degrees and the
 * rotation centre is a share of the size.
 */
public class Sprite {

	public float x;
	public float y;
	public float width;
	public float height;
	public float angle;
	public float scaleX = 1;
	public float scaleY = 1;
	public float rotateCenterX = 0.5f;
	public float rotateCenterY = 0.5f;
	public float alpha = 1;
	public float velocityX;
	public float velocityY;
	public boolean visible = true;

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public void draw(Canvas canvas) {
	}

	public void onManageUpdate() {
	}

	public void release() {
	}

	/**
	 * Opacity from 0 to 1.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public boolean isVisible() {
		return visible;
	}
}
