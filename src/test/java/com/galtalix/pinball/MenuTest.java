/*
 * Robolectric tests of the main menu, opened after the splash has started the game. Taps at x 300
 * with y 720, 790, 855 and 925 hit play, options, scores and more games. The tests check the
 * intent started, the values written to Dynamics.settings, and the icons, texts and rows of the
 * dialogs shown. Each test starts from a fresh MenuScreen.
 */
package com.galtalix.pinball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MenuScreen menu;

	@Before
	public void openMenu() {
		Play.start();
		menu = Play.open(MenuScreen.class);
	}

	private static int icon(Dialog dialog, int id) {
		// Gives the drawable resource id that the ImageView was built from, as recorded by its
		// shadow, so icon swaps can be compared by id.
		return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playOpensTheTableOfTheStoredTheme() {
		Class<?>[] tables = {GameScreen1.class, GameScreen2.class, GameScreen3.class};
		// Themes 0, 1 and 2 open GameScreen1, 2 and 3. Each getNextStartedActivity call takes one
		// intent off the record, so every round sees only its own start.
		for (int theme = 0; theme < 3; theme++) {
			Dynamics.settings.putInt(Constants.THEME, theme);
			Play.tap(menu, 300, 720);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(tables[theme].getName(), started.getComponent().getClassName());
		}
		// Theme 3 has no table, so the tap starts nothing.
		Dynamics.settings.putInt(Constants.THEME, 3);
		Play.tap(menu, 300, 720);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void optionsToggleSoundMusicAndTheme() {
		Play.tap(menu, 300, 790);
		Dialog options = Play.dialog();
		// The defaults show sound on and theme 1 selected.
		assertEquals(R.drawable.sound_on, icon(options, R.id.sound_fx_icon));
		assertEquals(R.drawable.select_1, icon(options, R.id.theme1));

		// One click each on sound, music and theme2 stores false, false and the zero-based theme
		// 1, and swaps every icon to match.
		Play.click(options, R.id.sound_fx_icon);
		Play.click(options, R.id.music_icon);
		Play.click(options, R.id.theme2);
		assertFalse(Dynamics.settings.getBoolean(Constants.SOUND_ON, true));
		assertFalse(Dynamics.settings.getBoolean(Constants.MUSIC_ON, true));
		assertEquals(1, Dynamics.settings.getInt(Constants.THEME, 0));
		assertEquals(R.drawable.sound_off, icon(options, R.id.sound_fx_icon));
		assertEquals(R.drawable.music_off, icon(options, R.id.music_icon));
		assertEquals(R.drawable.unselect_1, icon(options, R.id.theme1));
		assertEquals(R.drawable.select_2, icon(options, R.id.theme2));

		Play.click(options, R.id.buttonClose);
		assertFalse(options.isShowing());
	}

	@Test
	public void resetAsksAndYesZeroesTheScores() {
		Dynamics.settings.putInt("score0", 70);
		Play.tap(menu, 300, 790);
		Dialog options = Play.dialog();
		Play.click(options, R.id.buttonReset);
		Dialog confirm = Play.dialog();
		assertEquals(menu.getString(R.string.reset_score_quest), Play.text(confirm, R.id.title));
		// Cancel in the confirm dialog leaves score0 at 70.
		Play.click(confirm, R.id.buttonCancel);
		assertEquals(70, Dynamics.settings.getInt("score0", 0));

		Play.click(options, R.id.buttonReset);
		Play.click(Play.dialog(), R.id.buttonOk);
		// OK writes 0 under all ten score keys. The default of -1 tells a written 0 apart from a
		// missing key.
		for (int i = 0; i < 10; i++) {
			assertEquals(0, Dynamics.settings.getInt("score" + i, -1));
		}
	}

	@Test
	public void scoresListsTenRows() {
		// Only score0 is set, yet the list has ten rows, and row 1 shows an ellipsis for its empty
		// score.
		Dynamics.settings.putInt("score0", 120);
		Play.tap(menu, 300, 855);
		ListView list = (ListView) Play.dialog().findViewById(R.id.scores);
		ListAdapter rows = list.getAdapter();
		assertEquals(10, rows.getCount());
		TextView first = (TextView) rows.getView(0, null, list).findViewById(R.id.value);
		// the list hands a scrolled-off row back for reuse
		TextView last = (TextView) rows.getView(9, rows.getView(0, null, list), list).findViewById(R.id.number);
		assertEquals("120 ", first.getText().toString());
		assertEquals("10.", last.getText().toString());
		assertEquals("...", ((TextView) rows.getView(1, null, list).findViewById(R.id.value)).getText().toString());
	}

	@Test
	public void scoresDialogKeepsCloseOnTheScreen() {
		Play.tap(menu, 300, 855);
		// The 10 ms idle lets the dialog lay out, so that the Close button has a height and its
		// bottom edge can be checked against the display height.
		Play.idle(10);
		View close = Play.dialog().findViewById(R.id.buttonClose);
		int[] at = new int[2];
		close.getLocationOnScreen(at);
		assertTrue(close.getHeight() > 0);
		assertTrue(at[1] + close.getHeight() <= menu.getResources().getDisplayMetrics().heightPixels);
	}

	@Test
	public void moreGamesOpensTheStore() {
		Play.tap(menu, 300, 925);
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store search is opened as a market: URI with ACTION_VIEW.
		assertEquals("market://search?q=pub:Galtalix", store.getDataString());
	}

	@Test
	public void backAsksBeforeExiting() {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The Cancel button keeps the menu open, but cancelling the dialog itself finishes the
		// menu once posted work has run.
		Play.click(Play.dialog(), R.id.buttonCancel);
		assertFalse(menu.isFinishing());

		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.dialog().cancel();
		Play.idle(10);
		assertTrue(menu.isFinishing());
	}
}
