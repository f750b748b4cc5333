/*
 * Takes the link's whole query string, upper-cased, as the activation code. For example, a query
 * of ab12cd gives AB12CD. Without a URI or a query, the table default stays.
 */
package com.prirero.android.intents;

import android.content.Intent;

import text.StringTable;

public class ActivationIntent extends PrireRoIntent {
    public String activationCode = StringTable.get(2321);

    public ActivationIntent(Intent intent) {
        super(intent);

        if(uri != null && uri.getQuery() != null){
            activationCode = uri.getQuery().toUpperCase();
        }
    }
}
