/*
 * Offers a list of uses for a saved tone file and carries out the chosen one. The choices are
 * registering the file in MediaStore as the default ringtone, notification or alarm sound,
 * starting a contact picker, or sharing the file. The constructor stores the path and builds the
 * dialog, showDialog fills the list from a string array, and onItemClick maps the tapped row to an
 * action. After any row it shows an interstitial and closes the dialog. The file path lives in a
 * static field shared by all instances.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ferdaznewera.RingtoneBabySharkHits.App;
import com.ferdaznewera.RingtoneBabySharkHits.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {
	private Activity act;
	private Dialog dialog;
	private String[] optionArray;
	/**
	 * Static, so it outlives this dialog; each new SettingDialog overwrites it with its own path.
	 */
	public static String filePath;
	App app;
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 0x00012001;

	public SettingDialog(Activity activity, String path) {
		this.act = activity;
		app = (App) act.getApplication();
		filePath = path;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");
	}

	public void showDialog() {
		dialog.setContentView(R.layout.layout_listview);
		ListView listView = dialog.findViewById(R.id.main_grid_view);
		optionArray = act.getResources().getStringArray(R.array.setting_dialog);
		listView.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, optionArray));
		listView.setOnItemClickListener(this);
		listView.setBackgroundColor(Color.WHITE);
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows map by position alone: 0 sets the ringtone, 1 the alarm, 2 the notification sound,
		// 3 picks a contact and 4 shares. Reordering the string array changes what each label
		// does.
		switch (position) {
		case 0:
			useToneAs(true, false, false);
			break;
		case 1:
			useToneAs(false, false, true);
			break;
		case 2:
			useToneAs(false, true, false);
			break;
		case 3:
			contactRingtone();
			break;
		case 4:
			shareRingtone();
			break;

		default:
			break;
		}
		app.showInterstitial();
		dialog.dismiss();
	}

	public void shareRingtone() {
		File audioFile = new File(filePath);
		Uri audioUri = Uri.fromFile(audioFile);
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("audio/*");
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(shareIntent, "Share Via"));
	}

	public void contactRingtone() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// The picked contact is delivered to act with CONTACT_CHOOSER_ACTIVITY_CODE as the request
		// code.
		act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	public void useToneAs(boolean isRing, boolean isNotification,
			boolean isAlarm) {
		File toneFile = new File(filePath);

		if (toneFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, toneFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, toneFile.length());

			values.put(MediaStore.Audio.Media.ARTIST,
					"tone" + SystemClock.elapsedRealtime());
			// The row is flagged as ringtone, notification and alarm at once, whatever the
			// arguments; only the default set below depends on them.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			// getContentUriForPath chooses the internal or external audio table from the path.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(toneFile
					.getAbsolutePath());
			Uri newUri = act.getContentResolver().insert(uri, values);

			try {
				// Only the first true flag is applied, checked in the order ring, notification,
				// alarm. With all three false, nothing is set, yet "Set" is still shown.
				if (isRing) {// for Ringtone
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path", "" + toneFile.getAbsolutePath());
				} else if (isNotification) {// for Notification
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path", "" + toneFile.getAbsolutePath());
				} else if (isAlarm) {// for Alarm
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_ALARM, newUri);
					Log.i("alarm_path", "" + toneFile.getAbsolutePath());
				}

			} catch (Throwable t) {
				t.printStackTrace();
				Toast.makeText(act, "Error : " + t.getMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
		} else {
			Log.i("file path", "" + toneFile.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}

	}

}
