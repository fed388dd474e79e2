package com.agilengine.Sprites;

import android.graphics.Canvas;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A group of sprites drawn in the order added.
 */
public class Layer extends Sprite {

	private final List<Sprite> sprites = new CopyOnWriteArrayList<Sprite>();

	public void addSprite(Sprite sprite) {
		sprites.add(sprite);
	}

	@Override
	public void draw(Canvas canvas) {
		for (Sprite sprite : sprites) {
			sprite.draw(canvas);
		}
	}
}
