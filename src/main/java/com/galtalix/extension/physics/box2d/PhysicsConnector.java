/*
 * Copies a Box2D body's pose into a sprite; PhysicsWorld calls onUpdate on each registered
 * connector after every step.
 */
package com.galtalix.extension.physics.box2d;

import com.agilengine.Sprites.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Copies a body's position (in pixels) and angle (in degrees) into its sprite.
 */
public class PhysicsConnector {

	private final Sprite sprite;
	private final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;

	public PhysicsConnector(Sprite sprite, Body body, boolean updatePosition, boolean updateRotation) {
		this.sprite = sprite;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	void onUpdate() {
		if (updatePosition) {
			Vector2 position = body.getPosition();
			// Metres to pixels: a body at (2.5, 10) puts the sprite centre at (80, 320).
			sprite.x = position.x * PhysicsFactory.PIXEL_TO_METER_RATIO;
			sprite.y = position.y * PhysicsFactory.PIXEL_TO_METER_RATIO;
		}
		if (updateRotation) {
			// Box2D angles are in radians; sprites use degrees.
			sprite.angle = (float) Math.toDegrees(body.getAngle());
		}
	}
}
