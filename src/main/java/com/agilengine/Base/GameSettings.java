/*
 * Wraps the app's private preferences file named settings; each put writes one value and commits
 * it before returning.
 */
package com.agilengine.Base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. The put methods save at once.
 */
public class GameSettings {

	private final SharedPreferences preferences;

	public GameSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putInt(String key, int value) {
		// commit writes synchronously, and its success result is dropped here.
		preferences.edit().putInt(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * A new editor; the caller commits it.
	 */
	public SharedPreferences.Editor getEditor() {
		// Each call gives a fresh editor; its changes take effect only when the caller commits or
		// applies it.
		return preferences.edit();
	}
}
