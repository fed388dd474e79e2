// Stand-in for the ad service's SDK, which is not part of this build: a full-screen ad. It makes
// no network calls and shows nothing: a load gives a blank ad at once.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * A load finishes at once, so the ad is never loading.
	 */
	public boolean isLoading() {
		return false;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded(this, new AdProperties());
		}
	}

	/**
	 * There is no ad content, so nothing is shown.
	 */
	public void showAd() {
	}
}
