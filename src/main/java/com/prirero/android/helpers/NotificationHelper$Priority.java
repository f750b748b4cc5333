package com.prirero.android.helpers;

import android.app.Notification;

/**
 * Maps each level to its Notification priority constant.
 */
public enum NotificationHelper$Priority {

    MAX(Notification.PRIORITY_MAX),
    HIGH(Notification.PRIORITY_HIGH),
    DEFAULT(Notification.PRIORITY_DEFAULT),
    LOW(Notification.PRIORITY_LOW);

    public final int value;

    NotificationHelper$Priority(final int value) {
        this.value = value;
    }
}
