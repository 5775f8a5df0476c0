/*
 * Lists the bundled tones and connects each row to the player and the setting dialog. onCreate
 * builds the list with an empty adapter and then starts LoadRingtonThread, whose results arrive in
 * onResultLoad and are appended to the list. Player callbacks show the Stop button when a tone
 * starts and toast when it repeats, while onResume and onPause keep App's background flag current.
 * onActivityResult completes the contact-ringtone choice by writing SettingDialog.filePath into
 * the picked contact.
 */
package com.ferdaznewera.RingtoneBabySharkHits;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.RingtonePlayer;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.io.File;

/**
 * Lists the bundled tones, each row with a play and a setting button, and a Stop button while a
 * tone plays.
 */
public class MainActivity extends Activity implements ResultLoadListner, RingtonePlayer.OnTaskCompleted {
	/**
	 * Starts empty and is filled only by onResultLoad, so the list shows nothing until the loader
	 * publishes.
	 */
	private ArrayAdapter<RingtoneDetails> adapter;
	private View stopButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		stopButton = findViewById(R.id.btn_stop);
		// Stop hides itself after stopping; onTaskStart shows it again when the next tone starts.
		stopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RingtonePlayer.stopPlaying();
				stopButton.setVisibility(View.GONE);
			}
		});
		adapter = new ArrayAdapter<RingtoneDetails>(this, R.layout.list_item, R.id.title) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The super call inflates or reuses the row and fills R.id.title from the item's
				// toString, so the next line overwrites it with getTitle.
				View row = super.getView(position, convertView, parent);
				RingtoneDetails details = getItem(position);
				((TextView) row.findViewById(R.id.title)).setText(details.getTitle());
				// A new listener is bound on every call because a recycled convertView may have
				// belonged to another position; its old listener is replaced for both buttons.
				ListviewBtnClickListner listner = new ListviewBtnClickListner(details.getRingtoneid(), position,
						MainActivity.this);
				row.findViewById(R.id.btn_play1).setOnClickListener(listner);
				row.findViewById(R.id.btn_setting1).setOnClickListener(listner);
				return row;
			}
		};
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		// Started only after the adapter exists, so every onResultLoad call has a list to append
		// to.
		new LoadRingtonThread(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((App) getApplication()).setRunBackground(false);
	}

	/**
	 * The flag stays true from onPause until the next onResume, which includes the time when
	 * another screen covers this one.
	 */
	@Override
	protected void onPause() {
		((App) getApplication()).setRunBackground(true);
		super.onPause();
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		// Appends the tones in the order they were published, and the adapter notifies the list so
		// the rows appear.
		adapter.addAll(details);
	}

	@Override
	public void onTaskStart() {
		stopButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskCompleted() {
		Toast.makeText(this, "Playing again", Toast.LENGTH_SHORT).show();
	}

	/** Sets the saved tone as the ringtone of the contact picked through SettingDialog. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick can return null data, so the OK check keeps data.getData() from being
		// reached in that case.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(SettingDialog.filePath)).toString());
			// Updates only the row of the contact the chooser returned.
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Set", Toast.LENGTH_SHORT).show();
		}
	}
}
