/*
 * Runs MainActivity under Robolectric, where every tone lasts one second, and checks the loaded
 * list, play and stop, recovery after the media server dies, and how tone repeats count toward the
 * interstitial. Launch.start waits until loading is finished. row() builds a fresh row view so a
 * test can reach that row's buttons, and play() taps Play and returns the shared
 * RingtonePlayer.mediaPlayer. complete() advances the main looper one tone length per step.
 */
package com.ferdaznewera.RingtoneBabySharkHits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.RingtonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept so a test can pause and resume the activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() throws InterruptedException {
		// A device's decoder: every tone lasts one second and prepares at once.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Launch.start();
		activity = controller.get();
	}

	/**
	 * With a null convertView, getView inflates a new, unattached row for each call, so the
	 * returned button carries the listener bound for that position. SaveToneTest reuses this.
	 */
	static View row(MainActivity activity, int position, int button) {
		ListView list = activity.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list).findViewById(button);
	}

	/** Taps a row's Play button and runs the player's prepared event; the shared player then. */
	private MediaPlayer play(int position) {
		row(activity, position, R.id.btn_play1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return RingtonePlayer.mediaPlayer;
	}

	@Test
	public void listsTheTwentyTonesOnceLoaded() {
		ListView list = activity.findViewById(R.id.list);
		// There are 20 rows, the first row has the first title and the last row has ringtone_20,
		// so the loaded order is kept.
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("ringtone_Anak Ayam_1.mp3", ((RingtoneDetails) list.getAdapter().getItem(0)).getTitle());
		assertEquals(R.raw.ringtone_20, ((RingtoneDetails) list.getAdapter().getItem(19)).getRingtoneid());
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
	}

	@Test
	public void playShowsStopAndStopEndsTheTone() {
		MediaPlayer first = play(0);
		assertTrue(first.isPlaying());
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		View stop = activity.findViewById(R.id.btn_stop);
		assertEquals(View.VISIBLE, stop.getVisibility());

		// Playing another row replaces the shared player, and the first player must stop.
		MediaPlayer second = play(1);
		assertFalse(first.isPlaying());
		assertTrue(second.isPlaying());

		// After Stop, the field still refers to the second player, which must no longer be
		// playing.
		stop.performClick();
		assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
		assertEquals(View.GONE, stop.getVisibility());
	}

	@Test
	public void mediaServerDeathEndsTheToneAndPlayStillWorks() {
		MediaPlayer died = play(0);
		assertTrue(died.isPlaying());
		// As on a device: a call in a wrong state throws or is reported as an error.
		shadowOf(died).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);

		// With EMULATE, a call in the wrong state behaves as on a device. The server-died error
		// must produce the "Data Error" toast and leave the player in END, and a later Play must
		// still work.
		shadowOf(died).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(died).getState());
		assertTrue(play(1).isPlaying());
	}

	@Test
	public void tonesRepeatAndForegroundRepeatsBringTheInterstitial() {
		// No idle here, so the player is created without advancing the clock before the pause.
		row(activity, 0, R.id.btn_play1).performClick();
		InterstitialAd ad = ((App) activity.getApplication()).InterstitialAd;
		// markLoaded makes the ad available and show() clears it, so isLoaded turning false means
		// the interstitial was shown.
		ad.markLoaded();
		controller.pause();
		// While paused, showAt + 2 (five) completions leave the ad loaded. The tone keeps
		// repeating, and each repeat toasts through onTaskCompleted.
		complete(App.showAt + 2);
		assertTrue("background completions are not counted", ad.isLoaded());
		assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
		assertEquals("Playing again", ShadowToast.getTextOfLatestToast());

		controller.resume();
		// After resume, showAt (three) completions still leave the ad loaded, and the fourth shows
		// it.
		complete(App.showAt);
		assertTrue(ad.isLoaded());
		complete(1);
		assertFalse("shown past showAt", ad.isLoaded());
		// With no ad loaded, four more completions pass without a show. The next completion after
		// markLoaded shows the ad at once, so the count was kept.
		complete(App.showAt + 1);
		ad.markLoaded();
		complete(1);
		assertFalse("count kept while no ad was loaded", ad.isLoaded());
		ad.markLoaded();
		// After a show the count starts again, so three completions leave the new ad loaded.
		complete(App.showAt);
		assertTrue("count started again after the ad", ad.isLoaded());
	}

	private static void complete(int times) {
		for (int i = 0; i < times; i++) {
			// Each step advances the clock by the one-second tone length, so it allows one
			// completion.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
	}
}
