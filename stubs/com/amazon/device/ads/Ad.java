// Stand-in for the ad service's SDK, which is not part of this build: an ad that was loaded.
package com.amazon.device.ads;

public interface Ad {
}
