package com.agilengine.Base;

import java.util.Random;

public class RND {

	private static final Random random = new Random();

	/**
	 * A random whole number from min to max, both ends included.
	 */
	public static int getRandomBetweenIncluded(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * -1 or +1 with equal chance.
	 */
	public static int plusMinus() {
		return random.nextBoolean() ? 1 : -1;
	}
}
