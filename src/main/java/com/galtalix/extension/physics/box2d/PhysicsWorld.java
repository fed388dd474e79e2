package com.galtalix.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A Box2D world in metres (32 pixels to a metre) whose connectors copy each body's pose into its
 * sprite after every step.
 */
public class PhysicsWorld {

	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;
	private static boolean nativesLoaded;

	final World world;
	private final List<PhysicsConnector> connectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		loadNatives();
		world = new World(gravity, allowSleep);
	}

	private static synchronized void loadNatives() {
		if (!nativesLoaded) {
			GdxNativesLoader.load();
			Box2D.init();
			nativesLoaded = true;
		}
	}

	public void setContactListener(ContactListener listener) {
		world.setContactListener(listener);
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		connectors.add(connector);
	}

	/**
	 * Steps the world by the given seconds, then updates every connected sprite.
	 */
	public void onUpdate(float seconds) {
		world.step(seconds, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (PhysicsConnector connector : connectors) {
			connector.onUpdate();
		}
	}
}
