/*
 * Copies the link's token query parameter into token whenever a URI parsed, so a link without that
 * parameter leaves token null.
 */
package com.prirero.android.intents;

import android.content.Intent;

import text.StringTable;

public class ResetAppLockIntent extends PrireRoIntent {
    public String token = StringTable.get(5111);

    public ResetAppLockIntent(Intent intent) {
        super(intent);

        if(uri != null ) {
            token = uri.getQueryParameter("token");
        }
    }
}
