package com.agilengine.Base;

import android.content.Intent;
import android.net.Uri;

/**
 * A game activity for a main menu.
 */
public class BaseMenuActivity extends GameActivity {

	public void exitGame() {
		finish();
	}

	/**
	 * Shows the maker's other games in the app store.
	 */
	public void openMoreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Galtalix")));
	}

	/**
	 * Places the feedback button. The feedback service is not part of this build, so no button
	 * is shown.
	 */
	public void setFeedBackButtonGravity(int gravity) {
	}
}
