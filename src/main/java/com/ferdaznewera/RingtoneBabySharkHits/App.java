package com.ferdaznewera.RingtoneBabySharkHits;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad and whether the main screen is in the background.
 */
public class App extends Application {
	/** Foreground completions of a tone after which the interstitial is shown. */
	public static int showAt = 3;
	public InterstitialAd InterstitialAd;
	/**
	 * True between MainActivity's onPause and onResume; completions while true are not counted.
	 */
	private boolean runBackground;

	@Override
	public void onCreate() {
		super.onCreate();
		// Created before the activity starts so showInterstitial never meets a null field; the
		// first request goes out at launch.
		InterstitialAd = new InterstitialAd(this);
		requestNewInterstitial();
	}

	public boolean getRunBackground() {
		return runBackground;
	}

	public void setRunBackground(boolean runBackground) {
		this.runBackground = runBackground;
	}

	/** Shows the ad when one is loaded, and asks for the next one. */
	public void showInterstitial() {
		if (InterstitialAd.isLoaded()) {
			InterstitialAd.show();
		}
		// A new request goes out whether or not an ad was shown.
		requestNewInterstitial();
	}

	private void requestNewInterstitial() {
		InterstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
