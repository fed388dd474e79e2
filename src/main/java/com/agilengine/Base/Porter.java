package com.agilengine.Base;

/**
 * Horizontal scale of sprites inside the 600 x 1024 frame. The whole frame is scaled to the
 * screen at once, so sprites are drawn at 1.
 */
public class Porter {
	public static float SCALE_X = 1;
}
