/*
 * Creates Box2D bodies whose position, angle and shape size come from a sprite, dividing pixels by
 * 32 to get metres. Each create method builds a shape and hands it to createBody, which places the
 * body and attaches one fixture to it.
 */
package com.galtalix.extension.physics.box2d;

import com.agilengine.Sprites.Sprite;
import com.agilengine.extension.util.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Builds bodies placed and sized from a sprite: its centre and size in pixels become metres.
 */
public class PhysicsFactory {

	public static final float PIXEL_TO_METER_RATIO = 32;

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		// The elasticity argument becomes Box2D restitution, the share of speed kept after a
		// bounce.
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		return fixtureDef;
	}

	public static Body createCircleBody(PhysicsWorld world, Sprite sprite, BodyType type, FixtureDef fixtureDef) {
		CircleShape shape = new CircleShape();
		// The radius is half the width: a 64-pixel-wide sprite gives a 1-metre radius.
		shape.setRadius(sprite.width / 2 / PIXEL_TO_METER_RATIO);
		return createBody(world, sprite, type, fixtureDef, shape);
	}

	public static Body createBoxBody(PhysicsWorld world, Sprite sprite, BodyType type, FixtureDef fixtureDef) {
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so a 64 x 32 sprite becomes a 2 x 1 metre box.
		shape.setAsBox(sprite.width / 2 / PIXEL_TO_METER_RATIO, sprite.height / 2 / PIXEL_TO_METER_RATIO);
		return createBody(world, sprite, type, fixtureDef, shape);
	}

	/**
	 * The vertices are in metres, relative to the body.
	 */
	public static Body createPolygonBody(PhysicsWorld world, Sprite sprite, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		return createBody(world, sprite, type, fixtureDef, shape);
	}

	private static Body createBody(PhysicsWorld world, Sprite sprite, BodyType type, FixtureDef fixtureDef, Shape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(sprite.x / PIXEL_TO_METER_RATIO, sprite.y / PIXEL_TO_METER_RATIO);
		bodyDef.angle = MathUtils.degToRad(sprite.angle);
		Body body = world.world.createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so it can be disposed here; clearing it keeps a
		// reused FixtureDef from pointing at the freed shape.
		fixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
