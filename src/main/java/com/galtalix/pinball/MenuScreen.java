/*
 * Runs the main menu: four touchable buttons start the game screen for the stored theme, open
 * settings, list scores, or open more games, and each one plays a click first. The settings, exit,
 * reset and score dialogs are built from layouts through DialogUtils and use the shared font from
 * Dynamics. Sound, music and theme choices are written to Dynamics.settings as soon as they
 * change, and the reset dialog clears the stored scores; the play button and LogoActivity read
 * these values back.
 */
package com.galtalix.pinball;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.pinball.engine.ScoresAdapter;
import com.galtalix.pinball.widgets.MenuButtonSprite;
import com.agilengine.Base.Backgrounds.PictureBackground;
import com.agilengine.Base.BaseMenuActivity;
import com.agilengine.Sprites.SimpleSprite;

public class MenuScreen extends BaseMenuActivity {

	/**
	 * Each button is a MenuButtonSprite given two copies of the select texture, one placed left
	 * and one right, plus a 300 by 70 box at x 300. The y values 720, 790, 855 and 925 stack the
	 * buttons down the screen. Each button is added both as a touch area and as a sprite, and the
	 * base setup runs only after all four exist.
	 */
	@Override
	public void OnAfterLoad() {
		setBackground(new PictureBackground(this.loadTexture("menu/menu.png")));

		// play button
		MenuButtonSprite btn = new MenuButtonSprite(new SimpleSprite(
				loadTexture("menu/select.png"), 160, 720), new SimpleSprite(
				loadTexture("menu/select.png"), 440, 720), 300, 720, 300, 70) {
			@Override
			public void onClick() {
				SoundPlayer.playClick();
				// Picks the screen from the stored theme id, defaulting to THEME_1. A stored value
				// outside 0 to 2 matches no case, so the tap only plays the click. Passing 0, 0 to
				// overridePendingTransition turns off the switch animation.
				switch (Dynamics.settings.getInt(Constants.THEME,
						Constants.DEF_THEME)) {
				case Constants.THEME_1:
					Intent intent = new Intent(context, GameScreen1.class);
					context.startActivity(intent);
					overridePendingTransition(0, 0);
					break;
				case Constants.THEME_2:
					Intent intent2 = new Intent(context, GameScreen2.class);
					context.startActivity(intent2);
					overridePendingTransition(0, 0);
					break;
				case Constants.THEME_3:
					Intent intent3 = new Intent(context, GameScreen3.class);
					context.startActivity(intent3);
					overridePendingTransition(0, 0);
					break;
				}
			}
		};
		addTouchArea(btn);
		addSprite(btn);

		// options button
		MenuButtonSprite btn2 = new MenuButtonSprite(new SimpleSprite(
				loadTexture("menu/select.png"), 100, 790), new SimpleSprite(
				loadTexture("menu/select.png"), 480, 790), 300, 790, 300, 70) {
			@Override
			public void onClick() {
				SoundPlayer.playClick();
				showSettingsDialog();
			}
		};
		addTouchArea(btn2);
		addSprite(btn2);

		// scores button
		MenuButtonSprite btn3 = new MenuButtonSprite(new SimpleSprite(
				loadTexture("menu/select.png"), 160, 855), new SimpleSprite(
				loadTexture("menu/select.png"), 470, 855), 300, 855, 300, 70) {
			@Override
			public void onClick() {
				SoundPlayer.playClick();
				showScoresDialog();
			}
		};
		addTouchArea(btn3);
		addSprite(btn3);

		// more games button
		MenuButtonSprite btn4 = new MenuButtonSprite(new SimpleSprite(
				loadTexture("menu/select.png"), 90, 925), new SimpleSprite(
				loadTexture("menu/select.png"), 525, 925), 300, 925, 300, 70) {
			@Override
			public void onClick() {
				SoundPlayer.playClick();
				openMoreGames();
			}
		};
		addTouchArea(btn4);
		addSprite(btn4);

		super.OnAfterLoad();
		setFeedBackButtonGravity(Gravity.LEFT | Gravity.TOP);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Builds the settings dialog and applies the shared font to the title, theme label and reset
	 * button. It sets each icon from the current in-memory flags, then wires one listener to all
	 * seven controls.
	 */
	private void showSettingsDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.settings);
		((TextView) dlg.findViewById(R.id.title))
				.setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.theme))
				.setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonReset))
				.setTypeface(Dynamics.font.typeface);

		final ImageView soundIcon = dlg.findViewById(R.id.sound_fx_icon);
		if (SoundPlayer.enabled)
			soundIcon.setImageResource(R.drawable.sound_on);
		else
			soundIcon.setImageResource(R.drawable.sound_off);

		final ImageView musicIcon = dlg.findViewById(R.id.music_icon);

		if (SoundPlayer.musicEnabled)
			musicIcon.setImageResource(R.drawable.music_on);
		else
			musicIcon.setImageResource(R.drawable.music_off);

		final ImageView theme1 = dlg.findViewById(R.id.theme1);
		final ImageView theme2 = dlg.findViewById(R.id.theme2);
		final ImageView theme3 = dlg.findViewById(R.id.theme3);

		final int theme = Dynamics.settings
				.getInt(Constants.THEME, Constants.DEF_THEME);

		// Highlights the stored theme and shows the other two as unselected. If the stored value
		// is unknown, none of the three images is set here.
		switch (theme) {
		case Constants.THEME_1:
			theme1.setImageResource(R.drawable.select_1);
			theme2.setImageResource(R.drawable.unselect_2);
			theme3.setImageResource(R.drawable.unselect_3);
			break;
		case Constants.THEME_2:
			theme1.setImageResource(R.drawable.unselect_1);
			theme2.setImageResource(R.drawable.select_2);
			theme3.setImageResource(R.drawable.unselect_3);
			break;
		case Constants.THEME_3:
			theme1.setImageResource(R.drawable.unselect_1);
			theme2.setImageResource(R.drawable.unselect_2);
			theme3.setImageResource(R.drawable.select_3);
			break;
		}

		// One listener serves every control and branches on the clicked view id. Each toggle flips
		// its static flag, saves it and swaps its icon, so the open dialog stays in step with the
		// stored value.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.buttonClose:
					SoundPlayer.playClick();
					dlg.dismiss();
					break;
				case R.id.sound_fx_icon:
					SoundPlayer.enabled = !SoundPlayer.enabled;
					// Saved at once, so the next launch restores the same choice through
					// LogoActivity.
					Dynamics.settings.putBoolean(Constants.SOUND_ON,
							SoundPlayer.enabled);
					if (SoundPlayer.enabled)
						soundIcon.setImageResource(R.drawable.sound_on);
					else
						soundIcon.setImageResource(R.drawable.sound_off);
					SoundPlayer.playClick();
					break;
				case R.id.music_icon:
					SoundPlayer.playClick();
					SoundPlayer.musicEnabled = !SoundPlayer.musicEnabled;
					Dynamics.settings.putBoolean(Constants.MUSIC_ON,
							SoundPlayer.musicEnabled);
					if (SoundPlayer.musicEnabled)
						musicIcon.setImageResource(R.drawable.music_on);
					else
						musicIcon.setImageResource(R.drawable.music_off);
					break;
				case R.id.theme1:
					SoundPlayer.playClick();
					// The play button reads this value to choose the game screen.
					Dynamics.settings.putInt(Constants.THEME, Constants.THEME_1);
					// Each theme case rewrites all three images, so exactly one shows as selected.
					theme1.setImageResource(R.drawable.select_1);
					theme2.setImageResource(R.drawable.unselect_2);
					theme3.setImageResource(R.drawable.unselect_3);
					break;
				case R.id.theme2:
					SoundPlayer.playClick();
					Dynamics.settings.putInt(Constants.THEME, Constants.THEME_2);
					theme1.setImageResource(R.drawable.unselect_1);
					theme2.setImageResource(R.drawable.select_2);
					theme3.setImageResource(R.drawable.unselect_3);
					break;
				case R.id.theme3:
					SoundPlayer.playClick();
					Dynamics.settings.putInt(Constants.THEME, Constants.THEME_3);
					theme1.setImageResource(R.drawable.unselect_1);
					theme2.setImageResource(R.drawable.unselect_2);
					theme3.setImageResource(R.drawable.select_3);
					break;

				// The reset confirmation opens on top, and this settings dialog stays open behind
				// it.
				case R.id.buttonReset:
					SoundPlayer.playClick();
					showResetDialog();
					break;
				}
			}
		};

		dlg.findViewById(R.id.sound_fx_icon).setOnClickListener(listener);
		dlg.findViewById(R.id.music_icon).setOnClickListener(listener);
		dlg.findViewById(R.id.theme1).setOnClickListener(listener);
		dlg.findViewById(R.id.theme2).setOnClickListener(listener);
		dlg.findViewById(R.id.theme3).setOnClickListener(listener);
		dlg.findViewById(R.id.buttonReset).setOnClickListener(listener);
		dlg.findViewById(R.id.buttonClose).setOnClickListener(listener);

		dlg.show();
	}

	/**
	 * Asks before leaving: OK calls exitGame and Cancel only closes the dialog. Both play the
	 * click first, because the listener does that before branching.
	 */
	private void showExitDialog() {
		final Dialog dlg = DialogUtils.createDialog(context,
				R.layout.conformation);
		((TextView) dlg.findViewById(R.id.title))
				.setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonOk))
				.setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonCancel))
				.setTypeface(Dynamics.font.typeface);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SoundPlayer.playClick();
				switch (v.getId()) {
				case R.id.buttonOk:
					exitGame();
					break;
				}
				// Dismissal runs for either button, and after the exit call when OK was pressed.
				dlg.dismiss();
			}
		};

		dlg.findViewById(R.id.buttonOk).setOnClickListener(listener);
		dlg.findViewById(R.id.buttonCancel).setOnClickListener(listener);
		// Cancelling without a button, as the back key does for an Android dialog, also exits the
		// game, unlike the Cancel button.
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				exitGame();
			}
		});

		dlg.show();
	}

	/**
	 * Reuses the confirmation layout, with a larger title and yes/no texts, to confirm clearing
	 * the saved scores.
	 */
	private void showResetDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.conformation);
		((TextView) dlg.findViewById(R.id.title)).setTextSize(50);
		((TextView) dlg.findViewById(R.id.title)).setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonOk))
				.setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonCancel))
				.setTypeface(Dynamics.font.typeface);

		((TextView) dlg.findViewById(R.id.title))
				.setText(R.string.reset_score_quest);
		((Button) dlg.findViewById(R.id.buttonOk)).setText(R.string.yes);
		((Button) dlg.findViewById(R.id.buttonCancel)).setText(R.string.no);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.playClick();
				switch (v.getId()) {
				case R.id.buttonOk:
					// Zeroes all ten score slots, keys score0 through score9, in one editor. The
					// commit writes them synchronously before the dialog closes.
					SharedPreferences.Editor editor = Dynamics.settings.getEditor();
					for (int i = 0; i < 10; i++)
						editor.putInt(Constants.SCORE + i, 0);
					editor.commit();
					break;
				}
				dlg.dismiss();
			}
		};

		dlg.findViewById(R.id.buttonOk).setOnClickListener(listener);
		dlg.findViewById(R.id.buttonCancel).setOnClickListener(listener);
		dlg.show();
	}

	/**
	 * Shows the stored scores in a list through ScoresAdapter. The close button is the only
	 * control wired here.
	 */
	private void showScoresDialog() {
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.scores);
		((TextView) dlg.findViewById(R.id.title))
				.setTypeface(Dynamics.font.typeface);
		ListView lv = dlg.findViewById(R.id.scores);
		lv.setAdapter(new ScoresAdapter());
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.buttonClose:
					SoundPlayer.playClick();
					dlg.dismiss();
					break;
				}
			}
		};
		dlg.findViewById(R.id.buttonClose).setOnClickListener(listener);
		dlg.show();
	}
}
