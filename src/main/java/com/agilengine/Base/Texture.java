/*
 * Holds a bitmap with its size read once at construction; releaseSelf recycles the bitmap, after
 * which it can't be drawn.
 */
package com.agilengine.Base;

import android.graphics.Bitmap;

public class Texture {

	public Bitmap bitmap;
	public int width;
	public int height;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	public void releaseSelf() {
		bitmap.recycle();
	}
}
