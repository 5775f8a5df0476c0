package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.ferdaznewera.RingtoneBabySharkHits.R;

/**
 * Handles the play and setting buttons of one list row; url holds a raw resource id, not a link.
 */
public class ListviewBtnClickListner implements View.OnClickListener {
	Activity activity;
	int position, url;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int mediaUrl, int position, Activity activity) {
		super();
		this.position = position;
		this.activity = activity;
		url = mediaUrl;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:

			player = new RingtonePlayer(url, activity);
			player.startPlaying();
			break;

		// The setting button copies the tone to storage before offering ringtone options.
		case R.id.btn_setting1:
			FileDownloader down = new FileDownloader(activity, url);
			down.startDownload();
			break;

		default:
			break;
		}
	}

}
