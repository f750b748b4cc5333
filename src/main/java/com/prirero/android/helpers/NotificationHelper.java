/*
 * Wraps the platform notification priority constants in an enum, so callers pass a level and read
 * its int through the value field.
 */
package com.prirero.android.helpers;

import android.app.Notification;

public final class NotificationHelper {
/**
 * Maps each level to its Notification priority constant.
 */
public enum Priority {

    MAX(Notification.PRIORITY_MAX),
    HIGH(Notification.PRIORITY_HIGH),
    DEFAULT(Notification.PRIORITY_DEFAULT),
    LOW(Notification.PRIORITY_LOW);

    public final int value;

    Priority(final int value) {
        this.value = value;
    }
}
}
