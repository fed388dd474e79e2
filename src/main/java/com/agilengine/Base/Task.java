package com.agilengine.Base;

/**
 * Work run once on the frame loop, delayMs after GameActivity.addTask.
 */
public abstract class Task {

	final int delayMs;
	long dueTime;

	public Task(int delayMs) {
		this.delayMs = delayMs;
	}

	public abstract void run();
}
