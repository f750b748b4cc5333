/*
 * Handles a notification action from the extras bundle. handle first turns one string extra into a
 * list of frames, either a JSON array or the raw string alone. It renders each frame as a template
 * and sends it in a local broadcast as the "target" extra. It then parses the "payload" extra as a
 * JSON map and reads several keys from it. Every failure is caught, so handle never throws for bad
 * extras.
 */
package app.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.JsonMapperProvider;
import com.prirero.android.utils.RenderValues;

import app.i18n.NotificationPoster;
import app.i18n.NotificationsHolder;
import app.i18n.TemplateRenderer;
import app.services.AppContainer;
import text.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NotificationActionTask extends BaseNotificationHandler {

    public final Bundle extras;

    public NotificationActionTask(Bundle bundle) {
        int defaultId = NotificationPoster.defaultId;
        NotificationPoster poster = NotificationsHolder.notificationPoster;
        this.extras = bundle;
    }

    @Override
    public final void handle() {

        ObjectMapper mapper = JsonMapperProvider.get();
        // A missing extra leaves frames empty, so no broadcast is sent.
        String json = extras.getString(StringTable.get(1789));

        ArrayList<String> frames = new ArrayList<>();
        if (json != null) {
            try {
                // An array such as ["a","b"] yields two frames; if parsing fails, for example on
                // plain text like abc, the whole string becomes the only frame.
                frames.addAll(mapper.readValue(json, List.class));
            } catch (Exception e) {
                frames.add(json);
            }
        }

        for (String frame : frames) {
            RenderValues values = new RenderValues();
            // The try sits inside the loop, so a frame that fails to render or send is skipped and
            // the remaining frames still go out.
            try {
                Intent action = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                action.putExtra(
                        "target",
                        TemplateRenderer.renderTemplate(values, frame));
                AppContainer.localBroadcaster.sendBroadcast(action);
            } catch (Exception e) {
            }
        }

        Bundle bundle = extras;
        String typeJson = bundle.getString("notification");
        try {

            // A missing or malformed payload throws into the empty catch below; parseBoolean
            // returns false for null or any text other than true, ignoring case.
            Map<String, String> payload = mapper.readValue(bundle.getString("payload"), Map.class);
            boolean flushRepl = Boolean.parseBoolean(payload.get("flushrepl"));
            String type = payload.get("type");
            String eid = payload.get("eid");
            String pid = payload.get("pid");
        } catch (Exception e) {
        }
    }
}
