/*
 * Checks what the setting button does: row 0's tone is copied to a file, a dialog offers five
 * uses, and each use is applied. MediaStoreProvider is registered before launch so that media
 * inserts succeed and get ids counting from 1. tapSetting waits for the options list or for an
 * error toast. choose clicks one option, and the tests read SettingDialog.filePath to find the
 * saved file.
 */
package com.ferdaznewera.RingtoneBabySharkHits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;

import com.miritro.javafile.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import host.MediaStoreProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveToneTest {
	private MainActivity activity;

	@Before
	public void launch() throws InterruptedException {
		// Registered before the activity starts. Its ids count from 1, which
		// eachSystemUseGetsItsOwnDefault relies on.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		activity = Launch.start().get();
	}

	/** Taps row 0's setting button and waits for FileDownloader's worker; the latest dialog. */
	private Dialog tapSetting() throws InterruptedException {
		// The toast count is taken before the click so that only a new toast ends the wait.
		int toasts = ShadowToast.shownToastCount();
		MainActivityTest.row(activity, 0, R.id.btn_setting1).performClick();
		// Stops at whichever comes first: the options list, which means the copy succeeded, or a
		// new toast, which means it failed. Launch.idleUntil gives up after five seconds.
		Launch.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view) != null
				|| ShadowToast.shownToastCount() > toasts);
		return ShadowDialog.getLatestDialog();
	}

	private void choose(int option) throws InterruptedException {
		ListView options = tapSetting().findViewById(R.id.main_grid_view);
		// The option index is passed as both position and id.
		options.performItemClick(null, option, option);
	}

	@Test
	public void settingButtonCopiesTheToneAndOffersFiveUses() throws Exception {
		ListView options = tapSetting().findViewById(R.id.main_grid_view);
		// There are five uses, with Share at index 4.
		assertEquals(5, options.getAdapter().getCount());
		assertEquals("Share", options.getAdapter().getItem(4));
		File saved = new File(SettingDialog.filePath);
		// The saved name must be tone, then digits, then .mp3, and its bytes must equal
		// ringtone_1, the tone of row 0.
		assertTrue(saved.getName().matches("tone\\d+\\.mp3"));
		try (InputStream raw = activity.getResources().openRawResource(R.raw.ringtone_1)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
	}

	@Test
	public void eachSystemUseGetsItsOwnDefault() throws Exception {
		// The array order matches options 0 to 2.
		String[] settings = { Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND };
		for (int option = 0; option < 3; option++) {
			choose(option);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			String uri = Settings.System.getString(activity.getContentResolver(), settings[option]);
			// Each round ends with the next media row, so the expected id is option + 1; for
			// example, option 2 (notification) expects a uri ending in /audio/media/3.
			assertTrue(settings[option] + " " + uri, uri.endsWith("/audio/media/" + (option + 1)));
		}

		// With the file deleted, a new dialog for the same path receives option 0 directly, and
		// the expected toast is "Error--404".
		new File(SettingDialog.filePath).delete();
		new SettingDialog(activity, SettingDialog.filePath).onItemClick(null, null, 0, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
	}

	/** A device that refuses this app's settings writes, as without WRITE_SETTINGS. */
	@Implements(Settings.System.class)
	public static class RefusedSettings extends ShadowSettings.ShadowSystem {
		@Implementation
		protected static boolean putString(ContentResolver resolver, String name, String value) {
			throw new SecurityException("WRITE_SETTINGS not granted");
		}
	}

	@Test
	@Config(shadows = RefusedSettings.class)
	public void refusedDefaultIsNotReportedAsSet() throws Exception {
		choose(0);
		assertEquals("Error : WRITE_SETTINGS not granted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactRingtoneStoresThePickedContactsTone() throws Exception {
		choose(3);
		// choose(3) starts a pick for result, and this intent is used below to return results to
		// the activity.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());

		// A cancelled pick with null data must make no update.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(resolver.getUpdateStatements().isEmpty());

		// Contact 7's uri is returned as if picked, and the update must target exactly that uri
		// with CUSTOM_RINGTONE set to the saved file's uri.
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheFileAsAudioAndAsksForTheInterstitial() throws Exception {
		App app = (App) activity.getApplication();
		// Marked loaded so that a false isLoaded after Share shows the interstitial was asked for.
		app.InterstitialAd.markLoaded();
		choose(4);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(app.InterstitialAd.isLoaded());
	}

	@Test
	public void failedCopyShowsTheError() throws Exception {
		// Pointing external storage at a path that does not exist makes the copy fail. tapSetting
		// then returns the progress dialog, because the options dialog never opens, and that
		// dialog must be closed while the error toast shows.
		ShadowEnvironment.setExternalStorageDirectory(new File("/nonexistent/storage").toPath());
		Dialog progress = tapSetting();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : Please check your internet connection"));
		assertFalse("the progress dialog is closed", progress.isShowing());
	}
}
