/*
 * Draws one texture scaled to fill the fixed 600 x 1024 frame rectangle.
 */
package com.agilengine.Base.Backgrounds;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.agilengine.Base.GameActivity;
import com.agilengine.Base.Texture;

/**
 * A texture stretched over the whole frame.
 */
public class PictureBackground {

	private final Texture texture;
	private final Rect frame = new Rect(0, 0, GameActivity.WIDTH, GameActivity.HEIGHT);

	public PictureBackground(Texture texture) {
		this.texture = texture;
	}

	public void draw(Canvas canvas) {
		// A null source rectangle takes the whole bitmap, stretched to the frame whatever its
		// aspect ratio.
		canvas.drawBitmap(texture.bitmap, null, frame, null);
	}
}
