/*
 * Builds a fixed list of twenty tones, each pairing a raw resource id with a display title, and
 * feeds it to the hosting activity one entry at a time. The constructor casts the activity to
 * ResultLoadListner and shows a Loading dialog, so it must be created on the UI thread.
 * doInBackground builds the list off the UI thread and publishes each entry. AsyncTask delivers
 * every entry to onProgressUpdate on the UI thread, in list order, before onPostExecute closes the
 * dialog.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {
	/**
	 * Shown from the constructor, before execute is called, and dismissed only in onPostExecute.
	 */
	private ProgressDialog dialog;
	private ResultLoadListner resultLoadListner;
	/**
	 * Titles follow the form ringtone_<name>_<n>.mp3, where n matches the raw resource
	 * ringtone_<n> they are paired with in getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1 = "ringtone_Anak Ayam_1.mp3";
	private static final String RINGTONE_TITLE_2 = "ringtone_Baby Shark Kids_2.mp3";
	private static final String RINGTONE_TITLE_3 = "ringtone_Baby Shark Doo Doo_3.mp3";
	private static final String RINGTONE_TITLE_4 = "ringtone_Shark Shark_4.mp3";
	private static final String RINGTONE_TITLE_5 = "ringtone_Begin_5.mp3";
	private static final String RINGTONE_TITLE_6 = "ringtone_Body Pop_6.mp3";
	private static final String RINGTONE_TITLE_7 = "ringtone_Buble buble_7.mp3";
	private static final String RINGTONE_TITLE_8 = "ringtone_Bunga Matahari_8.mp3";
	private static final String RINGTONE_TITLE_9 = "ringtone_Hey Papa_9.mp3";
	private static final String RINGTONE_TITLE_10 = "ringtone_Hey Tayo_10.mp3";
	private static final String RINGTONE_TITLE_11 = "ringtone_Kompang di palu_11.mp3";
	private static final String RINGTONE_TITLE_12 = "ringtone_Lets sing together_12.mp3";
	private static final String RINGTONE_TITLE_13 = "ringtone_Monkey on the bed_13.mp3";
	private static final String RINGTONE_TITLE_14 = "ringtone_My Princes_14.mp3";
	private static final String RINGTONE_TITLE_15 = "ringtone_Rain go rain_15.mp3";
	private static final String RINGTONE_TITLE_16 = "ringtone_Robocar poly_16.mp3";
	private static final String RINGTONE_TITLE_17 = "ringtone_Sky is beauty_17.mp3";
	private static final String RINGTONE_TITLE_18 = "ringtone_Tekotek_18.mp3";
	private static final String RINGTONE_TITLE_19 = "ringtone_Twinkle twinkle_19.mp3";
	private static final String RINGTONE_TITLE_20 = "ringtone_Wak kaji_20.mp3";

	public LoadRingtonThread(Activity activity) {
		// An activity that does not implement ResultLoadListner fails here with a
		// ClassCastException, before the dialog appears.
		resultLoadListner = (ResultLoadListner) activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();

	}

	@Override
	protected Void doInBackground(String... params) {
		// The list is fixed, so every run publishes the same twenty entries.
		List<RingtoneDetails> _details = getRingtoneDetails();
		int l = _details.size();
		for (int i = 0; i < l; i++) {
			// One entry goes out per call, so each onProgressUpdate receives an array of length
			// one and the listener can add rows as they arrive.
			publishProgress(_details.get(i));
		}
		// Null because the result type is Void; the end of the work is signalled by onPostExecute,
		// not by a value.
		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// Runs on the UI thread, so the listener may touch views directly.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs after every published entry has been delivered, so the dialog closes only once the
		// whole list is in.
		if (dialog.isShowing())
			dialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * Returns a new list ordered 1 to 20: index i holds ringtone_(i+1), e.g. index 0 is raw
	 * ringtone_1 with RINGTONE_TITLE_1. Adding a tone takes a raw file, a title constant and one
	 * more block here.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {
		List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();
		// Each block builds one entry, sets its id and title, and appends it, so list order is
		// block order.
		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);
		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);
		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		RingtoneDetails ringtone_13 = new RingtoneDetails();
		ringtone_13.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		RingtoneDetails ringtone_14 = new RingtoneDetails();
		ringtone_14.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		RingtoneDetails ringtone_15 = new RingtoneDetails();
		ringtone_15.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		RingtoneDetails ringtone_16 = new RingtoneDetails();
		ringtone_16.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		RingtoneDetails ringtone_17 = new RingtoneDetails();
		ringtone_17.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		RingtoneDetails ringtone_18 = new RingtoneDetails();
		ringtone_18.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);
		RingtoneDetails ringtone_19 = new RingtoneDetails();
		ringtone_19.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);
		RingtoneDetails ringtone_20 = new RingtoneDetails();
		ringtone_20.setRingtoneid(com.ferdaznewera.RingtoneBabySharkHits.R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		// The last entry; details.size() is 20 here, which is the count doInBackground loops over.
		details.add(ringtone_20);
		return details;
	}
}
