package com.prirero.android.appreload.receivers.delayed;

/** A callback for when an update delay has finished (no parameters, no returning stuff). */
public interface DelayFinishListener {
	/**
	 * Called on the DelayHandler's Looper thread once the scheduled delay has elapsed.
	 */
	public void onDelayFinished();
}
