/*
 * Pending event whose name comes from the string table, so it shares PendingEvent's fixed hash
 * code.
 */
package com.prirero.android.utils.analytics.events;

import text.StringTable;

public class HomeEvent extends PendingEvent {
	private final static String NAV_EVT_TYPE = "nav_evt";
	private final static String NAV_DOCUMENT_ID = "nav_home";

    public HomeEvent() {
        super(StringTable.get(2418));
    }
}
