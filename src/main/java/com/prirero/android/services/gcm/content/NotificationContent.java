/*
 * Base of every push notification payload: Jackson reads notification_type, picks the matching
 * subclass, or UndefinedNotificationContent for an unknown or missing name, and deserializes data
 * into that subclass's data type D. Because the type property is kept visible, it is also passed
 * to the setter that turns it into a NotificationType, so the subclass and the enum both come from
 * the same string.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

import text.StringTable;

import java.util.Objects;

/**
 * Fields and getters are not auto-detected, so a plain getter here never becomes a JSON property.
 */
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "notification_type",
        defaultImpl = UndefinedNotificationContent.class,
        visible = true
)
@JsonSubTypes({
        // These names must match the wireName values in NotificationType, or the chosen subclass
        // and the stored enum will disagree.
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification"),
})
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    D data;
    NotificationType notificationType;

    public static class NotificationData {
        @Override
        public String toString() {
            return StringTable.get(5669);
        }
    }

    public D getData() {
        return data;
    }

    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    @JsonProperty("data")
    public void setData(D data) {
        this.data = data;
    }

    @JsonProperty(NOTIFICATION_TYPE_PROPERTY_NAME)
    public void setNotificationTypePersistent(final String notificationType) {
        // Unknown wire names map to UNDEFINED
        NotificationType type = NotificationType.UNDEFINED;
        // Linear match on wire names; a null argument matches UNDEFINED itself, and for example
        // "live_app_script" gives LIVE_APP_SCRIPT.
        for (NotificationType candidate : NotificationType.values()) {
            if (Objects.equals(candidate.wireName, notificationType)) {
                type = candidate;
                break;
            }
        }
        this.notificationType = type;
    }

    @Override
    public String toString() {
        return StringTable.get(5238)
                + notificationType
                + ", data=" + data
                + ", eventId=" + getEventId()
                + ", personId=" + getPersonId() + '}';
    }
}
