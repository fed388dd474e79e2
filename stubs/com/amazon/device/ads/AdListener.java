// Stand-in for the ad service's SDK, which is not part of this build: hears what an ad does.
package com.amazon.device.ads;

public interface AdListener {

	void onAdCollapsed(Ad ad);

	void onAdDismissed(Ad ad);

	void onAdExpanded(Ad ad);

	void onAdFailedToLoad(Ad ad, AdError error);

	void onAdLoaded(Ad ad, AdProperties properties);
}
