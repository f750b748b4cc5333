/*
 * Builds the launcher activity without driving its lifecycle, feeds intents straight to
 * PrireRoActionReceiver.onReceive and reads back, through Robolectric's shadow of the activity,
 * whatever was started for result.
 */
package app.lambdas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.PrireRoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The gallery-pick broadcast opens a chooser for the asked media types, and only that action does. */
@RunWith(RobolectricTestRunner.class)
public class PrireRoActionReceiverTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void galleryPickOpensAChooserForTheMediaTypes() {
        PrireRoActivity activity = Robolectric.buildActivity(PrireRoActivity.class).get();
        PrireRoActionReceiver receiver = new PrireRoActionReceiver(activity, PrireRoActionReceiver.ACTION_PICK_MEDIA_FROM_GALLERY);

        // An action other than the pick action must start nothing; the null check below proves
        // that no intent was queued.
        receiver.onReceive(activity, new Intent("other"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The action and the extra key are spelled out as literal strings here, and the extra
        // carries a one-element MIME type array.
        receiver.onReceive(activity, new Intent("prireroactivity#pickfromgallery").putExtra("PrireRoActivity#mineTypes", new String[] {"image/*"}));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for result under request code 10001.
        assertEquals(10001, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The chooser wraps the real pick intent in EXTRA_INTENT, and that intent must be a
        // GET_CONTENT request that carries the asked MIME types unchanged.
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertArrayEquals(new String[] {"image/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }
}
