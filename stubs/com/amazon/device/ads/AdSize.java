// Stand-in for the ad service's SDK, which is not part of this build: a banner size.
package com.amazon.device.ads;

public class AdSize {

	public static final AdSize SIZE_300x50 = new AdSize();
}
