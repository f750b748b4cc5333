/*
 * Sends intents straight to ConnectionStateReceiver.onReceive and counts the toasts shown, through
 * ShadowToast, which records each toast shown during the test.
 */
package app.network2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Toast;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.PrireRoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The connectivity broadcast tells the user briefly when the connection is back, and ignores other states. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateReceiverTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void regainedConnectionShowsAShortToast() {
        PrireRoActivity activity = Robolectric.buildActivity(PrireRoActivity.class).get();
        ConnectionStateReceiver receiver = new ConnectionStateReceiver(activity);

        // An unknown state and an intent with no STATE_EXTRA must both show nothing. The count is
        // checked only after both, so a toast from either one fails it.
        receiver.onReceive(activity, new Intent("state").putExtra("STATE_EXTRA", "STATE_UNKNOWN"));
        receiver.onReceive(activity, new Intent("state"));
        assertEquals(0, ShadowToast.shownToastCount());

        receiver.onReceive(activity, new Intent("state").putExtra("STATE_EXTRA", "STATE_CONNECTION_REGAINED"));
        // The count goes from 0 to exactly 1, so the regained state adds one toast and the earlier
        // broadcasts added none.
        assertEquals(1, ShadowToast.shownToastCount());
        // The regained-connection toast is short.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
