/*
 * Runs showinappmessage with a title, body, action title, text colour and a fractional duration,
 * and captures the local broadcast it sends on the in-app notification action. The helper
 * registers a receiver on the app's local broadcaster before executing. It then idles the main
 * looper so delivery has happened before the list is returned. The test reads three extras: the
 * content, the style and the duration.
 */
package com.prirero.android.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.services.AppContainer;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.notification.inapp.data.InAppNotificationContent;
import com.prirero.android.notification.inapp.data.InAppNotificationStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** showinappmessage hands the in-app banner its text, colours and duration. */
@RunWith(RobolectricTestRunner.class)
public class ShowInAppMessageFunctionTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * Returns every intent received on the in-app notification action during one execute.
     */
    private static List<Intent> show(Map<String, Object> params) {
        List<Intent> sent = new ArrayList<>();
        // The receiver is registered before execute, so a broadcast sent during execute is not
        // missed.
        AppContainer.localBroadcasterProvider().registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { sent.add(intent); }
        }, new IntentFilter("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION"));
        PrireRoUri uri = new PrireRoUri();
        uri.params = params;
        ShowInAppMessageFunction function = new ShowInAppMessageFunction();
        function.setUri(uri);
        function.execute(new Fragment());
        // Idling runs delivery posted to the main looper; without it the list could still be empty
        // when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    @Test
    public void messageCarriesItsTextColoursAndWholeSecondsShown() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "Break");
        params.put("body", "Coffee in hall B");
        params.put("action_title", "Go");
        params.put("text_color", "#000000");
        // Duration as a Double of 3.7 seconds; the extra must hold 3, so the fraction is dropped
        // rather than rounded up to 4.
        params.put("duration", 3.7);
        List<Intent> sent = show(params);

        // Exactly one broadcast for one execute.
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        // Compared by equality, so the content must match on title, body and action title.
        assertEquals(new InAppNotificationContent("Break", "Coffee in hall B", "Go"), intent.getParcelableExtra("data"));
        InAppNotificationStyle style = intent.getParcelableExtra("notification_style");
        assertEquals("#000000", style.getTextColor());
        // No background colour was given, yet the style carries #1F9449: the function fills one in
        // when the param is missing.
        assertEquals("#1F9449", style.getBackgroundColor());
        // The default of 0 in getIntExtra makes a missing extra fail, since 0 differs from 3.
        assertEquals(3, intent.getIntExtra("notification_duration", 0));
    }
}
