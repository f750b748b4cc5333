/*
 * Drives SyncUpdateReceiver.onReceive with intents whose "extras" string list is missing, empty or
 * filled, and counts the toasts through ShadowToast.
 */
package app.network2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Toast;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.PrireRoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The content-update broadcast shows a toast only when it names updates. */
@RunWith(RobolectricTestRunner.class)
public class SyncUpdateReceiverTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void updatesAreAnnouncedAndEmptyBroadcastsAreNot() {
        PrireRoActivity activity = Robolectric.buildActivity(PrireRoActivity.class).get();
        SyncUpdateReceiver receiver = new SyncUpdateReceiver(activity);

        // A missing list and an empty list both count as no update, and neither may show a toast.
        receiver.onReceive(activity, new Intent("sync"));
        receiver.onReceive(activity, new Intent("sync").putStringArrayListExtra("extras", new ArrayList<>()));
        assertEquals(0, ShadowToast.shownToastCount());

        // One named update is enough to toast, and this toast is long, unlike the connection
        // receiver's short one.
        receiver.onReceive(activity, new Intent("sync").putStringArrayListExtra("extras", new ArrayList<>(List.of("SESSIONS_UPDATE"))));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
