/*
 * Base Intent for reload broadcasts, which tags every instance with a fixed category.
 */
package com.prirero.android.appreload;

import android.content.Intent;

import text.StringTable;

public abstract class AppReloadIntent extends Intent {
    public AppReloadIntent(String action) {
        super(action);

        addCategory(StringTable.get(5434));
    }
}
