/*
 * Feeds a list of ten high-score rows. Each row reads a stored score whose key is Constants.SCORE
 * plus the zero-based index, and it is numbered from one.
 */
package com.galtalix.pinball.engine;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtalix.pinball.Constants;
import com.galtalix.pinball.Dynamics;
import com.galtalix.pinball.R;

public class ScoresAdapter extends BaseAdapter {

	private SharedPreferences prefs;

	public ScoresAdapter() {
		prefs = Dynamics.settings.getPreferences();
	}

	@Override
	public int getCount() {
		// Always ten rows, whether or not scores are stored.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation and only get new text.
		if (convertView == null) {
			convertView = Dynamics.inflater
					.inflate(R.layout.score_item, null);
		}
		TextView number = convertView.findViewById(R.id.number);
		TextView value = convertView.findViewById(R.id.value);
		int num = position+1;
		// Position 2 reads key SCORE followed by 2 and is shown as row 3.
		int score = prefs.getInt(Constants.SCORE + position, 0);
		number.setText(num + ".");
		// A missing score and a stored 0 both show as "...".
		if (score == 0) {
			value.setText("...");
		} else {
			value.setText(score + " ");
		}
		number.setTypeface(Dynamics.font.typeface);
		value.setTypeface(Dynamics.font.typeface);
		return convertView;
	}

}
