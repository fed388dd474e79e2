package com.agilengine.Base;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

	public Typeface typeface;

	/**
	 * Loads the typeface from a path under assets/.
	 */
	public Font(Context context, String assetPath) {
		typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
	}
}
