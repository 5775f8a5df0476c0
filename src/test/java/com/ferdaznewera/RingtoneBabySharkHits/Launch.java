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

import java.util.function.BooleanSupplier;

/**
 * The start command: the host's part only. Robolectric starts the app from its manifest (App, then
 * MainActivity); this waits for the list to load and prints the titles the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** Starts MainActivity and idles the main looper until the loading dialog is gone. */
	static ActivityController<MainActivity> start() throws InterruptedException {
		// setup() returns before the loader's worker has finished, so the list may still be empty
		// here.
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		// The dialog closing is the sign that every tone has been added.
		idleUntil(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** Idles the main looper, for up to five seconds, while background threads work towards done. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. A timeout returns silently and leaves
		// the failure to the caller's asserts.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Runs main-thread work the workers posted meanwhile, such as published results.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void printTitles() throws InterruptedException {
		ListAdapter list = ((ListView) start().get().findViewById(R.id.list)).getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(((RingtoneDetails) list.getItem(i)).getTitle());
		}
	}
}
