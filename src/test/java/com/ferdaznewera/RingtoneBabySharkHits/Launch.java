package com.ferdaznewera.RingtoneBabySharkHits;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.miritro.javafile.RingtoneDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

/**
 * The start command: the host's part only. Robolectric starts the app from its manifest (App, then
 * MainActivity); this waits for the list to load and prints the titles the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** Starts MainActivity and idles the main looper until the loading dialog is gone. */
	static ActivityController<MainActivity> start() throws InterruptedException {
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 500 && ShadowProgressDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void printTitles() throws InterruptedException {
		ListAdapter list = ((ListView) start().get().findViewById(R.id.list)).getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(((RingtoneDetails) list.getItem(i)).getTitle());
		}
	}
}
