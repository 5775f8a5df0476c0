package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.ferdaznewera.RingtoneBabySharkHits.R;

/**
 * Handles the play and setting buttons of one list row; ringtoneId is the tone's raw resource id.
 */
public class ListviewBtnClickListner implements View.OnClickListener {
	Activity activity;
	int position, ringtoneId;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int ringtoneId, int position, Activity activity) {
		super();
		this.position = position;
		this.activity = activity;
		this.ringtoneId = ringtoneId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:

			player = new RingtonePlayer(ringtoneId, activity);
			player.startPlaying();
			break;

		// The setting button copies the tone to storage before offering ringtone options.
		case R.id.btn_setting1:
			new FileDownloader(activity, ringtoneId).startDownload();
			break;

		default:
			break;
		}
	}

}
