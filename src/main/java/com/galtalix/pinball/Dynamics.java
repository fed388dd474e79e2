/*
 * Keeps static handles to resources, the game font, a layout inflater and the settings store, all
 * filled at once by initialize.
 */
package com.galtalix.pinball;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.agilengine.Base.Font;
import com.agilengine.Base.GameSettings;

public class Dynamics {
	public static Resources resources;
	public static Font font;
	public static LayoutInflater inflater;
	public static GameSettings settings; 
	
	/**
	 * Must run before any field is read, since each one stays null until then; LogoActivity calls
	 * it first in OnAfterLoad.
	 */
	public static void initialize(Context context) {
		font = new Font(context, "fonts/font.TTF");
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		settings = new GameSettings(context);
	}
}
