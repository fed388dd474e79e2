// Stand-in for the ad service's SDK, which is not part of this build: a banner view. It makes
// no network calls and shows no ad content: a load gives a blank ad at once.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {

	private AdListener listener;

	public AdLayout(Context context, AdSize size) {
		super(context);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * A load finishes at once, so the banner is never loading.
	 */
	public boolean isLoading() {
		return false;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded(this, new AdProperties());
		}
	}
}
