/*
 * Holds app-wide fixed values: settings keys, a ball image path, audio volumes, theme ids and
 * physics tuning numbers.
 */
package com.galtalix.pinball;

public class Constants {
	public final static String APP_NAME = "Pinball Park";
	public final static boolean DEBUG = BuildConfig.DEBUG;
	public final static boolean ADS_ENABLED = !BuildConfig.DEBUG;
	
	public final static String MUSIC_ON = "music_on";
	public final static String SOUND_ON = "sound_on";
	public final static String THEME = "theme";
	/**
	 * Used as a key prefix: the reset dialog in MenuScreen writes SCORE plus 0 to 9, giving keys
	 * score0 through score9.
	 */
	public final static String SCORE = "score";
	
	public final static String BALL_PATH = "game/ball2.png";
	
	public final static float MUSIC_VOLUME = 1f;
	public final static float SOUND_VOLUME = 10f;
	
	/**
	 * These ids are stored under THEME, so renumbering them breaks stored choices.
	 */
	public final static int THEME_1 = 0;
	public final static int THEME_2 = 1;
	public final static int THEME_3 = 2;
	/**
	 * Fallback when no theme is stored, so a first launch opens GameScreen1 and shows theme 1 as
	 * selected.
	 */
	public final static int DEF_THEME = THEME_1;
	
	public final static int HAND_WEIGHT = 45;
	public final static float HAND_VELOSITY = 12f;
	public final static int VELOSITY = 35;
	
	public final static float DOUBLER = 2;
		
	public final static float GRAVITY = 20f;
	public final static int ANIME_TIME = 300;
	public final static int LIGHT_TIME = 300;
}
