// Stand-in for the ad service's SDK, which is not part of this build: a banner size.
package com.amazon.device.ads;

public class AdSize {

	public static final AdSize SIZE_300x50 = new AdSize(300, 50);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
