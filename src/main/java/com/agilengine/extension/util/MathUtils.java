/*
 * Converts degrees to radians as floats: 180 gives about 3.1416.
 */
package com.agilengine.extension.util;

public class MathUtils {

	public static float degToRad(float degree) {
		return (float) (degree * Math.PI / 180.0);
	}
}
