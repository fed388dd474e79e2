package com.galtalix.aflogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Splash screen: shows the logo full screen, runs OnAfterLoad and calls onDone about 2 s after
 * it started.
 */
public class LogoSplashActivity extends Activity {

	private static final long SHOW_MS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long start = SystemClock.uptimeMillis();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImageView logo = new ImageView(this);
		logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		logo.setImageResource(R.drawable.af_logo);
		setContentView(logo);

		OnAfterLoad();

		long left = Math.max(0, SHOW_MS - (SystemClock.uptimeMillis() - start));
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onDone();
			}
		}, left);
	}

	/**
	 * Loading done while the logo shows.
	 */
	public void OnAfterLoad() {
	}

	/**
	 * Called when the logo has been shown long enough.
	 */
	protected void onDone() {
	}

	/**
	 * Opens the given activity and closes the splash.
	 */
	protected void startMainActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
		finish();
	}
}
