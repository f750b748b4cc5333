/*
 * Builds and posts app notifications and runs app scripts. showMessageNotification packs the
 * message, script and event ids into a Bundle. buildNotification turns that Bundle into a builder
 * whose tap intent opens PrireRoActivity with the Bundle as extras. postNotification then creates
 * the notification's channel on API 26 and later and calls notify. executeAppScript is separate
 * from posting: it stores a message in the script's params and runs the script.
 */
package app.i18n;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import app.services.AppContainer;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import java.util.Random;

import timber.log.Timber;

public final class NotificationPoster {
    public static final int defaultId = 0;

    public static void postNotification(Integer id, Notification n) {
        if (n == null) return;

        // With no id, the clock supplies one, so posts made in different milliseconds stay as
        // separate entries. Posting again with an id that is already shown replaces that
        // notification.
        if (id == null) {
            id = ((int) System.currentTimeMillis()) % Integer.MAX_VALUE;
        }

        NotificationManager mManager = (NotificationManager) PrireRoApplication.instance.getSystemService(StringTable.get(5525));

        // Create Channel
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel id is also used as the channel's visible name. Creating it on every post
            // does not add a second channel when one with that id already exists.
            NotificationChannel channel = new NotificationChannel(n.getChannelId(), n.getChannelId(), NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
        }

        mManager.notify(id, n);
    }

    public static void showMessageNotification(String key, MessageInfo message, AppScriptInfo appScript, TargetEventInfo targetEventInfo) {
        if (message == null) {
            Logger2.logWarningWithThrowable("x", "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        // The Bundle, and so the extras on the tap intent, is built only when targetEventInfo is
        // given; without it, appScript and message are not attached.
        Bundle bundle = null;
        if (targetEventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", targetEventInfo.getEventId());
            bundle.putString("person_id", targetEventInfo.getPersonId());
            bundle.putSerializable("app_script", appScript);
            bundle.putSerializable("message_info", message);
        }

        Integer id = null;
        // A non-empty key maps to a stable id, so messages with the same key replace each other. A
        // null or empty key leaves id null, and postNotification falls back to the clock.
        if (!TextUtils.isEmpty(key)) {
            id = key.hashCode();
        }

        NotificationCompat.Builder builder = buildNotification(NotificationHelper.Priority.HIGH, message.getTitle(), message.getBody(), bundle);

        Notification n = builder.build();
        postNotification(id, n);
    }

    public static NotificationCompat.Builder buildNotification(NotificationHelper.Priority level, String title, String message, Bundle bundle) {
        PrireRoApplication app = PrireRoApplication.instance;
        Intent resultIntent = new Intent(app, PrireRoActivity.class);
        resultIntent.setAction("com.prirero.android.notification");
        if (bundle != null) {
            resultIntent.putExtras(bundle);
        }
        resultIntent.setFlags(603979776);

        // A random request code keeps each PendingIntent distinct, so a later notification for the
        // same activity does not replace an earlier one's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(app, new Random().nextInt(Integer.MAX_VALUE), resultIntent, 335544320);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "eventapp");
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(resultPendingIntent);
        int icon_resource = 2131230813;
        builder.setSmallIcon(icon_resource);
        builder.setTicker(message);

        // Stick some extra text in notification drawer.
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);

        builder.setChannelId("eventapp");

        long t = System.currentTimeMillis();
        builder.setWhen(t);

        int priority = level.value;
        builder.setPriority(priority);
        // With NotificationCompat priorities, 2 is the maximum level and gets the default
        // notification sound, and 1 is the high level and gets vibration. Any other level gets
        // neither.
        if (priority == 2) {
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(defaultSound);
        } else if (priority == 1) {
            // The pattern alternates wait and vibrate times in milliseconds: wait 200, vibrate
            // 200, wait 200, vibrate 200.
            long[] v = {200, 200, 200, 200};
            builder.setVibrate(v);
        }
        return builder;
    }

    public static void executeAppScript(AppScriptInfo script, String key, MessageInfo message) {
        if (script == null) {
            throw new RuntimeException();
        }

        // The message stays in the script's own params map after this call. If either key or
        // message is null, nothing is added.
        if (key != null && message != null) {
            script.getParams().put(key, message);
        }
        try {
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(script);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
