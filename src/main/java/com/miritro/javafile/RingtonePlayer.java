/*
 * Plays one raw tone through a single MediaPlayer held in a static field, so a tone started from
 * any instance replaces whatever was playing. The constructor shows a Preparing dialog and stops
 * current playback. startPlaying then swaps in a player for the new source and registers this
 * instance for its callbacks. When a track ends it is restarted from the beginning, and the
 * hosting activity, which must implement OnTaskCompleted, is told of each start and each end.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.ferdaznewera.RingtoneBabySharkHits.App;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	public ProgressDialog dialog;
	/**
	 * count belongs to this instance, and each play click builds a new instance, so it starts at 0
	 * for every tone played.
	 */
	int source, count;
	Activity act;
	App app;

	public RingtonePlayer(int source, final Activity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Preparing...");
		dialog.show();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.source = source;
		act = activity;
		app = (App) act.getApplication();
	}

	public void startPlaying() {
		try {
			// create replaces the shared player, so the previous one is released first.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(act, source);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void stopPlaying() {
		mediaPlayer.stop();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		new TaskCompleted().onTaskStart();
		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		new TaskCompleted().onTaskCompleted();
		if (!app.getRunBackground()) {
			count++;
			// With showAt at 2, say, the ad is tried on the third completion. count resets only
			// when an ad is loaded, so otherwise the ad is tried again after every later
			// completion.
			if (count > App.showAt) {
				if (app.InterstitialAd.isLoaded()) {
					count = 0;
				}
				app.showInterstitial();
			}
		}
		// Rewinding and restarting loops the tone until something stops or replaces the shared
		// player.
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
			if (dialog.isShowing())
				dialog.dismiss();
			mediaPlayer.release();
			// A new idle player keeps the shared one usable; true keeps onCompletion from
			// restarting the released one.
			mediaPlayer = new MediaPlayer();
			return true;
		}
		// Returning false lets MediaPlayer also call onCompletion after other errors.
		return false;
	}

	public interface OnTaskCompleted {
		void onTaskCompleted();

		void onTaskStart();
	}

	class TaskCompleted implements OnTaskCompleted {
		/**
		 * The cast runs when a TaskCompleted is built, so an activity without OnTaskCompleted
		 * fails there with a ClassCastException.
		 */
		OnTaskCompleted listener = (OnTaskCompleted) act;

		public TaskCompleted() {
		}

		@Override
		public void onTaskCompleted() {
			listener.onTaskCompleted();
		}

		@Override
		public void onTaskStart() {
			listener.onTaskStart();
		}
	}

}
