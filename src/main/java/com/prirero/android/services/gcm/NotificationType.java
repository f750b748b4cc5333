/*
 * Lists the known notification kinds with their wire names; UNDEFINED has a null wire name for
 * unmatched input.
 */
package com.prirero.android.services.gcm;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),

    UNDEFINED(null);

    public final String wireName;

    NotificationType(String wireName) {
        this.wireName = wireName;
    }

}
