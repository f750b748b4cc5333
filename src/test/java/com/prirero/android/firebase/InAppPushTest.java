/*
 * Sends a Firebase data message whose json_content describes an in-app notification through
 * PrireRoFirebaseMessagingService. It then checks that a receiver registered on the app's local
 * broadcaster gets exactly one broadcast, and that the broadcast's action is the
 * notification_name. The receiver's filter copies the categories of an InAppNotificationIntent, so
 * only intents carrying those categories match. The main looper is idled before the assertion so
 * that delivery posted to the main thread has run.
 */
package com.prirero.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import app.services.AppContainer;

import com.google.firebase.messaging.RemoteMessage;
import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.appreload.intents.InAppNotificationIntent;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An in-app notification push is broadcast inside the app under the notification's name. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void inAppPushReachesTheAppUnderItsName() {
        List<String> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter("poll-started");
        // The filter takes its categories from an InAppNotificationIntent built with throwaway
        // arguments. Without them an intent carrying those categories would not match, since
        // Android intent matching needs every category of the intent to be in the filter.
        new InAppNotificationIntent("x", null).getCategories().forEach(filter::addCategory);
        AppContainer.localBroadcasterProvider().registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { received.add(intent.getAction()); }
        }, filter);

        Bundle data = new Bundle();
        data.putString("json_content", "{\"notification_type\":\"in_app_notification\",\"eid\":\"e1\",\"pid\":\"p1\","
                + "\"data\":{\"notification_name\":\"poll-started\",\"notification_data\":{\"poll\":\"7\"}}}");
        // RemoteMessage is built straight from the bundle, as the service receives it. The test
        // expects the nested data.notification_name to become the broadcast action and the
        // notification_data to play no part in the match.
        new PrireRoFirebaseMessagingService().onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("poll-started"), received);
    }
}
