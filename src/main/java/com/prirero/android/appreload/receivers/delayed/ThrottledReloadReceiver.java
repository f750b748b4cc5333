package com.prirero.android.appreload.receivers.delayed;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * An app reload receiver that delays refreshes when they're received in quick succession.
 *
 * Updates coming in within {@link DelayHandler#delayMillis} of the last one are postponed until that period has
 * passed, at which point {@link #onDelayFinished()} is called.
 */
public abstract class ThrottledReloadReceiver extends BaseAppReloadReceiver implements DelayFinishListener {

	private Handler delayHandler;
	private long lastUpdateTime;

	//region Helper methods

	/** Issue an update delay job to the Handler. */
	public void issueUpdateDelay() {
		if (delayHandler == null) {
			delayHandler = new DelayHandler(this);
		}
		// Only one message is pending at a time, so a burst of intents yields a single
		// onDelayFinished.
		if (!delayHandler.hasMessages(0)) {
			// Schedule the refresh for when the delay runs out
			if (delayHandler == null) {
				delayHandler = new DelayHandler(this);
			}
			long uptimeMillis = SystemClock.uptimeMillis();
			// The delay is the time left until lastUpdateTime plus 5 s, and never negative. For
			// example, a last update at 10,000 ms with now at 12,000 ms gives a delay of 3,000 ms.
			delayHandler.sendEmptyMessageDelayed(0, Math.max(lastUpdateTime + DelayHandler.delayMillis, uptimeMillis) - uptimeMillis);
		}
	}

	public void markUpdateAsDone() {
		lastUpdateTime = SystemClock.uptimeMillis();
	}

	public boolean shouldDelayUpdate() {
		// The bound is inclusive: an intent exactly 5 s after the last refresh is still delayed.
		return SystemClock.uptimeMillis() <= lastUpdateTime + DelayHandler.delayMillis;
	}

	//endregion
}
