/*
 * After the splash loads, sets up the Dynamics handles first, because the settings reads need
 * them. It then restores the sound and music switches (both default on), prepares the sound engine
 * with its track, and finally opens the menu.
 */
package com.galtalix.pinball;

import com.galtalix.aflogo.LogoSplashActivity;

public class LogoActivity extends LogoSplashActivity {

	@Override
	public void OnAfterLoad() {
		Dynamics.initialize(getApplicationContext());
		SoundPlayer.enabled = Dynamics.settings.getBoolean(Constants.SOUND_ON, true);
		SoundPlayer.musicEnabled = Dynamics.settings.getBoolean(Constants.MUSIC_ON, true);
		SoundEngine.getInstance().initialize(SoundPlayer.SFX, Constants.MUSIC_VOLUME, Constants.SOUND_VOLUME, R.raw.music7);
		SoundEngine.getInstance().loadUp(getApplicationContext(),true);
	}

	@Override
	protected void onDone() {
		super.startMainActivity(MenuScreen.class);
	}
}
