package com.prirero.android.services.gcm.content;

/**
 * Content for a missing or unknown notification_type; nothing handles its data.
 */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
