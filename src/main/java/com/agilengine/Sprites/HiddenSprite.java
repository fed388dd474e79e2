package com.agilengine.Sprites;

/**
 * An invisible touch area centred on x and y. Releasing inside it is a click.
 */
public class HiddenSprite extends Sprite {

	public HiddenSprite(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Whether the point lies in the box, edges included.
	 */
	public boolean contains(float x, float y) {
		return x >= this.x - width / 2 && x <= this.x + width / 2
				&& y >= this.y - height / 2 && y <= this.y + height / 2;
	}

	public void onTouchDown(float x, float y) {
	}

	public void onTouchMove(float x, float y) {
	}

	public void onTouchUp(float x, float y) {
		if (contains(x, y)) {
			onClick();
		}
	}

	public void onClick() {
	}
}
