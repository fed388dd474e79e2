/*
 * Holds three shared Box2D fixture definitions built once at class load: two with a first argument
 * of 0 and the ball's with 1.
 */
package com.galtalix.pinball.engine;

import com.galtalix.extension.physics.box2d.PhysicsFactory;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class DefFixtures {
	
	public final static FixtureDef gameFixtureDef = PhysicsFactory.createFixtureDef(0, 0.9f, 0.1f);
	public final static FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
	public final static FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

}
