package com.prirero.android.services.gcm.content;

import java.util.LinkedHashMap;

/**
 * Content chosen when notification_type is "in_app_notification": the name of the in-app
 * notification and its payload, which InAppNotificationHandler hands on to the app.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    public static class InAppNotificationData extends NotificationData {
        public String notificationName;
        public LinkedHashMap notificationData;

        @Override
        public String toString() {
            return "InAppNotificationData{notificationName=" + notificationName + ", notificationData=" + notificationData + '}';
        }
    }
}
