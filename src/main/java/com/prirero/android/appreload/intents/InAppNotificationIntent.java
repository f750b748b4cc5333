/*
 * A reload Intent that carries the caller's action and a notification map, stored as a
 * serializable extra under a fixed key.
 */
package com.prirero.android.appreload.intents;

import com.prirero.android.appreload.AppReloadIntent;

import text.StringTable;

import java.util.LinkedHashMap;

public class InAppNotificationIntent extends AppReloadIntent {
    public InAppNotificationIntent(String action, LinkedHashMap notification) {
        super(action);

        putExtra(StringTable.get(6497), notification);
    }
}
