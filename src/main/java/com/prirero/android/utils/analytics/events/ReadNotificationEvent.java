/*
 * Analytics event with no parameters, whose name is looked up from the string table.
 */
package com.prirero.android.utils.analytics.events;

import text.StringTable;

public class ReadNotificationEvent extends Event {
    private final static String READ_NOTIFICATION_EVENT = "read_notification_evt";

    public ReadNotificationEvent() {
        super(StringTable.get(7629));
    }
}
