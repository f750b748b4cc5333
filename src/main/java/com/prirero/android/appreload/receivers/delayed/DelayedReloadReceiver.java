package com.prirero.android.appreload.receivers.delayed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * An app reload receiver that delays refreshes when they're received in quick succession.
 *
 * <ul>On subclasses, make sure you:</ul>
 * <ul>- override <code>onDocumentChanged(List)</code> for when app reload messages with changed documents are handled</ul>
 * <ul>- override <code>onNotificationData(Map)</code> for when we have data from in-app notifications, grouped by
 * notification name</ul>
 * <ul>- override <code>onNotify()</code> for any other app reload message</ul>
 *
 * These methods are only called when a refresh actually takes place. Messages received while an update is delayed
 * (5 seconds after the last update) are buffered, and once the delay has finished they get reflected in those calls
 * all together.
 */
public abstract class DelayedReloadReceiver extends ThrottledReloadReceiver {

	/**
	 * Changed documents received during a delay, in arrival order. The list is emptied after each
	 * delayed refresh.
	 */
	LinkedList<HashMap<String, Object>> receivedDelayedChanges = new LinkedList<>();
	/**
	 * Buffered notification payloads, keyed by notification name. Each list keeps the arrival
	 * order for that name.
	 */
	Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData = new HashMap<>();

	/**
	 * Throttle the received message if required.
	 *
	 * If the throttle is still on, save the message in question, it will be handled when the time comes.
	 * If the throttle is off, process the message immediately.
	 */
	@Override
	public void handleReloadIntent(Intent intent) {

		// A document change takes precedence over a notice. If an intent carries both, only the
		// changed document is reported or buffered.
		boolean hasChanges = isDocumentChanged(intent);
		boolean hasNotice = isInAppNotificationFired(intent);

		if (!shouldDelayUpdate()) {
			if (hasChanges) {
				onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
			} else if (hasNotice) {
				Map<String, List<HashMap<String, Object>>> rlf_hasNoti = new HashMap<>();
				ArrayList<HashMap<String, Object>> notiData = new ArrayList<>();
				notiData.add(getInAppNotificationData(intent));

				rlf_hasNoti.put(getInAppNotificationName(intent), notiData);

				onNotificationData(Collections.unmodifiableMap(rlf_hasNoti));
			} else {
				onNotify();
			}
			// Stamping the time starts a new 5-second window. Intents arriving within it are
			// buffered instead of handled.
			markUpdateAsDone();
		} else {

			// An intent with neither a change nor a notice is not stored. It only makes sure a
			// refresh is scheduled, and that refresh ends in onNotify if both buffers stay empty.
			if (hasChanges) {
				receivedDelayedChanges.add(getChangedDocument(intent));
			} else if (hasNotice) {
				ArrayList<HashMap<String, Object>> thisNotificationBuffer;

				if ((thisNotificationBuffer = receivedDelayedNoticesData.get(getInAppNotificationName(intent))) == null) {
					thisNotificationBuffer = new ArrayList<>();
					receivedDelayedNoticesData.put(getInAppNotificationName(intent), thisNotificationBuffer);
				}
				thisNotificationBuffer.add(getInAppNotificationData(intent));
			}

			// This runs for every delayed intent, but a refresh that is already pending is not
			// rescheduled.
			issueUpdateDelay();
		}
	}

	/** Once the delay has finished, refresh any items we've been able to accumulate */
	@Override
	public void onDelayFinished() {
		boolean hasChanges = !receivedDelayedChanges.isEmpty();
		boolean hasNotices = !receivedDelayedNoticesData.isEmpty();

		// onNotify runs only when nothing was buffered. If changes and notices were both buffered,
		// both callbacks fire, documents first.
		if (hasChanges || hasNotices) {
			if (hasChanges) {
				onDocumentChanged(Collections.unmodifiableList(new LinkedList<>(receivedDelayedChanges)));
			}
			if (hasNotices) {
				// This view wraps the live map, which is cleared right after the call. Callbacks
				// must copy anything they keep.
				onNotificationData(Collections.unmodifiableMap(receivedDelayedNoticesData));
			}
		} else {
			onNotify();
		}

		// The buffers are emptied before the time is stamped, so the next window starts empty.
		receivedDelayedChanges.clear();
		receivedDelayedNoticesData.clear();

		markUpdateAsDone();
	}

	public abstract void onDocumentChanged(List changedDocs);

	public abstract void onNotificationData(Map notices);

	public abstract void onNotify();
}
