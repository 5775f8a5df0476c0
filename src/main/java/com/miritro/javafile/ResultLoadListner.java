package com.miritro.javafile;

/**
 * Receives the tones that LoadRingtonThread publishes, on the UI thread.
 */
public interface ResultLoadListner {
	/**
	 * One call may carry several tones, which keep their order.
	 */
	void onResultLoad(RingtoneDetails... details);
}
