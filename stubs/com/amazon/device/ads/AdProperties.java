// Stand-in for the ad service's SDK, which is not part of this build: what a loaded ad is.
package com.amazon.device.ads;

public class AdProperties {
}
