package com.prirero.android.appreload.receivers.delayed;

import android.content.Intent;

/**
 * This is an app reload receiver that just delays doing stuff when reload messages are received in quick
 * succession, triggering a single reload once the delay has finished.
 */
public abstract class DelayedSimpleReloadReceiver extends ThrottledReloadReceiver {

	@Override
	public void handleReloadIntent(Intent intent) {
		// Outside the window, reload at once. Inside it, only make sure one reload is scheduled
		// for when the window ends.
		if (!shouldDelayUpdate()) {
			onReloadTriggered();
			markUpdateAsDone();
		} else {
			issueUpdateDelay();
		}
	}

	@Override
	public void onDelayFinished() {
		onReloadTriggered();
		// Restamping starts a fresh 5-second window after the delayed reload.
		markUpdateAsDone();
	}

	public abstract void onReloadTriggered();
}
