/*
 * Wraps one Amazon banner and one interstitial behind static methods, so Init must run first: it
 * stores the activity, overlays a full-screen frame holding a 300x50 banner frame, and wires
 * listeners. Later calls do nothing until Init has created the ad objects, and each posts its view
 * work to the UI thread. The banner listener stamps the last load time, which reloadAmazonBanner
 * uses to throttle reloads. The interstitial listener shows the ad once it loads, so showing is
 * asynchronous.
 */
package com.galtalix.lib;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.InterstitialAd;

import java.util.Random;

public class AFAds {

	private static AdLayout adViewAmazon = null;
	private static FrameLayout bannerFrame = null;
	/**
	 * Written by the banner listener and read on the UI thread; zero until the first successful
	 * load, so the first reload check passes.
	 */
	private static volatile long lastLoadTimeAmazonBanner;
	private static Activity activity;
	private static InterstitialAd adInterstitialAmazon;
	/**
	 * Mirrors the testing flag and gates every debug log in this class.
	 */
	private static boolean debug = false;
	
	public static void Init(Activity activity, String amazonAdsApiKey, boolean amazonAdsTesting)
	{
		Init(activity, amazonAdsApiKey, amazonAdsTesting, "", "");
	}
	
	public static void Init(Activity activity, String amazonAdsApiKey, boolean amazonAdsTesting, String ads_banner_id, String ads_fullscreen_id )
	{
		AFAds.activity = activity;
		AFAds.debug = amazonAdsTesting;
		if (amazonAdsTesting)
    		Log.e("AFAds", "Init");
        
		//
		// Config Amazon Ads
		//
		
        AdRegistration.enableLogging(amazonAdsTesting);
        AdRegistration.enableTesting(amazonAdsTesting);
        
        adViewAmazon = new AdLayout(activity, AdSize.SIZE_300x50);
        bannerFrame = new FrameLayout(activity);
    	FrameLayout contentLayout = new FrameLayout(activity);
    	
        bannerFrame.addView(adViewAmazon);
        // Gravity.TOP (0x30) plus CENTER_HORIZONTAL (0x01) gives 0x31, the same as OR-ing them
        // because their bits do not overlap; setBannerGravity later replaces this value.
        FrameLayout.LayoutParams subLayout = new FrameLayout.LayoutParams(
        		300,
        		50,
                Gravity.TOP + Gravity.CENTER_HORIZONTAL);
        contentLayout.addView(bannerFrame, subLayout);
        // The full-size frame is layered over the activity's existing content rather than
        // replacing it.
        activity.addContentView(contentLayout, new FrameLayout.LayoutParams(
        		LayoutParams.FILL_PARENT,
        		LayoutParams.FILL_PARENT));
        
    	adViewAmazon.setVisibility(View.INVISIBLE);
    	adViewAmazon.setListener(new AdListener() {
			@Override
			public void onAdCollapsed(Ad ad) {}
			@Override
			public void onAdDismissed(Ad ad) {}
			@Override
			public void onAdExpanded(Ad ad) {}
			@Override
			public void onAdFailedToLoad(Ad ad, AdError error) {}
			@Override
			public void onAdLoaded(Ad ad, AdProperties adProperties) {
				lastLoadTimeAmazonBanner = System.currentTimeMillis();
			}
		});

    	adInterstitialAmazon = new InterstitialAd(activity);
    	adInterstitialAmazon.setListener(new AdListener() {
			@Override
			public void onAdCollapsed(Ad ad) {}
			@Override
			public void onAdDismissed(Ad ad) {}
			@Override
			public void onAdExpanded(Ad ad) {}
			@Override
			public void onAdFailedToLoad(Ad ad, AdError error) {}
			@Override
			public void onAdLoaded(Ad ad, AdProperties adProperties) {
				// Showing happens here rather than in showBannerFullscreen, so the interstitial
				// appears only after a load succeeds; a failed load shows nothing.
				adInterstitialAmazon.showAd();
			}
		});
		
        try
        {
			// Picks at random between the built-in app key and the caller's key
			if(!new Random().nextBoolean())
				AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
			else
				AdRegistration.setAppKey(amazonAdsApiKey);
        }
        catch (Exception e)
        {
            Log.e("Activity", "Exception thrown: " + e.toString());
        }
	}
	
	private static void reloadAmazonBanner()
	{
		if(adViewAmazon != null)
		{
			if (debug)
	    		Log.e("AFAds", "reloadAmazonBanner");
			
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
		        	if (!adViewAmazon.isLoading())
		        	{
		        		long timeMS = System.currentTimeMillis();
		        		// Loads at most once per 30 seconds after a success: with a load at 100000
		        		// ms, a call at 120000 ms gives 20000 and is skipped. Failed loads leave
		        		// the stamp unchanged, so they never throttle.
		        		if(Math.abs(timeMS - lastLoadTimeAmazonBanner) >= 30000)
		    				adViewAmazon.loadAd();
		        	}
				}
			});
		}
	}
	
	public static void setBannerGravity(final int gravity)
	{
		if(adViewAmazon != null)
		{
			if (debug)
	    		Log.e("AFAds", "setBannerGravity");
			
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
	    			// The cast holds because bannerFrame was added to contentLayout with
	    			// FrameLayout.LayoutParams.
	    			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)bannerFrame.getLayoutParams();
	    			// Overwrites the whole gravity, so callers must include the horizontal part to
	    			// keep the banner centred.
	    			params.gravity = gravity;
	    			bannerFrame.setLayoutParams(params);
	    			bannerFrame.requestLayout();
				}
			});
		}
	}
	
	public static void setBannerVisible(final boolean isEnabled)
	{
		if(adViewAmazon != null)
		{
			if (debug)
	    		Log.e("AFAds", "setBannerVisible");
		
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adViewAmazon.setVisibility(isEnabled?View.VISIBLE:View.INVISIBLE);
					if(isEnabled)
					{
						// This already runs on the UI thread, so the runOnUiThread call inside
						// reloadAmazonBanner runs its check at once.
						reloadAmazonBanner();
					}
				}
			});
		}
	}
	
	public static void showBannerFullscreen()
	{
		if(adInterstitialAmazon != null)
		{
			if (debug)
	    		Log.e("AFAds", "showBannerFullscreen");
		
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
		        	// Skips a new load while one is in flight, so repeated calls do not queue
		        	// extra interstitials.
		        	if (!adInterstitialAmazon.isLoading())
		        	{
		        		adInterstitialAmazon.loadAd();
		        	}
				}
			});
		}
	}
}
