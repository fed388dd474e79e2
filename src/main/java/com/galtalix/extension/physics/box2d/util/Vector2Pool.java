package com.galtalix.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

/**
 * A pool of vectors for reuse.
 */
public class Vector2Pool {

	public static void recycle(Vector2 vector) {
		Pools.get(Vector2.class).free(vector);
	}
}
