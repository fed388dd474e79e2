// Stand-in for the ad service's SDK, which is not part of this build: why a load failed.
package com.amazon.device.ads;

public class AdError {
}
