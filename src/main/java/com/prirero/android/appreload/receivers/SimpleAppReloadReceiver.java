package com.prirero.android.appreload.receivers;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * An app reload receiver that triggers a reload right away for every received reload intent.
 *
 * Subclasses implement {@link #onReloadTriggered()} to refresh whatever they need.
 */
public abstract class SimpleAppReloadReceiver extends BaseAppReloadReceiver {

	@Override
	public void handleReloadIntent(Intent intent) {
		// Every intent triggers a reload at once. The intent's contents are ignored, and nothing
		// is throttled or buffered.
		onReloadTriggered();
	}

	public abstract void onReloadTriggered();
}
