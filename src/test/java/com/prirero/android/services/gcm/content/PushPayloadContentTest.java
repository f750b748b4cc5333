/*
 * Checks that NotificationContent is read from a push's JSON by its notification_type field. Each
 * known type name yields its own content subclass, while an unknown name or a missing field yields
 * UndefinedNotificationContent with type UNDEFINED. The event-removal case also checks that eid,
 * pid and the nested data.message title and body end up on the parsed object.
 */
package com.prirero.android.services.gcm.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirero.android.services.gcm.NotificationType;
import com.prirero.android.utils.JsonMapperProvider;

import org.junit.Test;

/** A push's json_content picks its content (and so its strategy) by notification_type. */
public class PushPayloadContentTest {

    /**
     * Asks the app's shared object mapper for the abstract base type, so the subclass is chosen by
     * the mapper's type handling and not by the test.
     */
    private static NotificationContent<?> parse(String json) throws Exception {
        return JsonMapperProvider.objectMapper().readValue(json, NotificationContent.class);
    }

    @Test
    public void eventRemovalCarriesTheTargetAndTheMessage() throws Exception {
        NotificationContent<?> content = parse("{\"notification_type\":\"event_removal\",\"eid\":\"e1\",\"pid\":\"p2\","
                + "\"data\":{\"message\":{\"title\":\"T\",\"body\":\"B\"}}}");
        assertTrue(content instanceof EventRemovalContent);
        assertEquals(NotificationType.EVEN_REMOVAL, content.getNotificationType());
        assertEquals("e1", content.getEventId());
        assertEquals("p2", content.getPersonId());
        // The post-removal message sits under data.message in the JSON and is reached through the
        // removal content's data object.
        MessageInfo message = ((EventRemovalContent) content).getData().getPostRemovalMessage();
        assertEquals("T", message.getTitle());
        assertEquals("B", message.getBody());
    }

    @Test
    public void eachTypeNamePicksItsContentAndUnknownOnesFallBack() throws Exception {
        assertTrue(parse("{\"notification_type\":\"live_app_script\"}") instanceof LiveAppScriptContent);
        assertTrue(parse("{\"notification_type\":\"display_notification\"}") instanceof DisplayMessageContent);
        assertTrue(parse("{\"notification_type\":\"in_app_notification\"}") instanceof InAppNotificationContent);

        NotificationContent<?> unknown = parse("{\"notification_type\":\"other\"}");
        assertTrue(unknown instanceof UndefinedNotificationContent);
        assertEquals(NotificationType.UNDEFINED, unknown.getNotificationType());
        // A payload with no notification_type at all also falls back, not only one with an
        // unrecognised name.
        assertTrue(parse("{\"eid\":\"e1\"}") instanceof UndefinedNotificationContent);
    }
}
