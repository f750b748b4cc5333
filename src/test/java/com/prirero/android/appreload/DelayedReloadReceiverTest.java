/*
 * Feeds broadcast intents straight into a DelayedReloadReceiver whose three callbacks append text
 * to a shared list, and advances the main looper clock by hand. The first update is handled at
 * once. Updates during the next 5 seconds are buffered and delivered after that delay: changed
 * documents together, then any notices. A buffer with no documents or notices ends in a plain
 * notify.
 */
package com.prirero.android.appreload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prirero.android.appreload.receivers.delayed.DelayedReloadReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Content updates that arrive in a burst are handled once, then buffered for 5 s and delivered together. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayedReloadReceiverTest {

    /**
     * Each test gets a new instance of the class, so this list starts empty for every test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Overriding the three callbacks turns every delivery into a readable entry; in "docs", the
     * list prints as the changed document maps.
     */
    private final DelayedReloadReceiver receiver = new DelayedReloadReceiver() {
        @Override public void onDocumentChanged(List changedDocs) { calls.add("docs " + changedDocs); }
        @Override public void onNotificationData(Map notices) { calls.add("notices " + notices); }
        @Override public void onNotify() { calls.add("notify"); }
    };

    /**
     * The document id goes both as its own extra and inside the document map.
     */
    private static Intent changed(String id) {
        HashMap<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        return new Intent("reload").putExtra("changed_doc_id", id).putExtra("changed_doc", doc);
    }

    @Test
    public void burstIsHandledOnceThenDeliveredTogetherAfterTheDelay() {
        // The clock is first run ten seconds ahead, before any update arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        receiver.onReceive(RuntimeEnvironment.getApplication(), changed("a"));
        // The first update is delivered at once, on its own.
        assertEquals(List.of("docs [{id=a}]"), calls);

        HashMap<String, Object> data = new HashMap<>();
        data.put("n", 1);
        receiver.onReceive(RuntimeEnvironment.getApplication(), changed("b"));
        // An intent with a data extra is kept as a notice under its action, so this becomes
        // {poll=[{n=1}]}.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("poll").putExtra("data", data));
        receiver.onReceive(RuntimeEnvironment.getApplication(), changed("c"));
        // Nothing more is delivered while the delay runs; b, the poll and c wait in the buffer.
        assertEquals(1, calls.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 seconds, b and c come as one list in arrival order, before the notices.
        assertEquals(List.of("docs [{id=a}]", "docs [{id=b}, {id=c}]", "notices {poll=[{n=1}]}"), calls);
    }

    @Test
    public void plainReloadsNotifyAndADelayWithNothingBufferedEndsInNotify() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("reload"));
        // The second plain reload arrives inside the delay, so it triggers nothing yet.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("reload"));
        assertEquals(List.of("notify"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The delay ends with nothing buffered, and that yields one more notify.
        assertEquals(List.of("notify", "notify"), calls);
    }
}
