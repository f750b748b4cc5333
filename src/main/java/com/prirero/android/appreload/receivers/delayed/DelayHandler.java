package com.prirero.android.appreload.receivers.delayed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Throttle event processing: notifies a weakly held listener once a delayed message gets delivered.
 */

public final class DelayHandler extends Handler {

	/** Amount of time to wait between updates. */
	public static final long delayMillis = TimeUnit.SECONDS.toMillis(5);

	/**
	 * Held weakly so that a pending message does not keep the listener alive.
	 */
	public final WeakReference<DelayFinishListener> receiver;

	/**
	 * The handler uses the calling thread's Looper. It must be created on a thread that has one,
	 * and callbacks run on that thread.
	 */
	public DelayHandler(DelayFinishListener receiver) {
		this.receiver = new WeakReference<>(receiver);
	}

	@Override
	public final void handleMessage(Message msg) {
		DelayFinishListener lDelayReceiver;
		// If the listener has been garbage collected, the message is dropped silently.
		if ((lDelayReceiver = receiver.get()) != null) {
			lDelayReceiver.onDelayFinished();
		}
	}
}
