/*
 * Stand-in for the ad SDK's interstitial, which no registry here serves. No ad network is
 * reachable, so it never loads an ad by itself: only a test's own markLoaded() call does.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which uses it up. */
	public void show() {
		// No ad opens here, unlike the real one.
		loaded = false;
	}

	/** For tests only: the ad network's part of answering a request. */
	public void markLoaded() {
		loaded = true;
	}
}
