package com.agilengine.Modifiers;

/**
 * Work given the time since the last frame, once a frame.
 */
public abstract class Modifier {

	protected abstract void onModify(float timeDeltaSeconds);

	public void update(float timeDeltaSeconds) {
		onModify(timeDeltaSeconds);
	}
}
