/*
 * Reads the resetPasswordToken query parameter of the link into a public field. The string-table
 * default stays only when no URI parsed, because a link without that parameter yields null.
 */
package com.prirero.android.intents;

import android.content.Intent;

import text.StringTable;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {
    public String resetPasswordToken = StringTable.get(2858);

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);

        if(uri != null) {
            resetPasswordToken = uri.getQueryParameter("resetPasswordToken");
        }

    }
}
