/*
 * Fills an invitation token and an email from the link's query parameters of the same names. Each
 * field is replaced only when its parameter is present.
 */
package com.prirero.android.intents;

import android.content.Intent;

import text.StringTable;

public class InvitationIntent extends PrireRoIntent{
    public String invitationToken;
    /**
     * The chained assignment gives both fields the same table default before the constructor body
     * runs.
     */
    public String email = invitationToken = StringTable.get(5723);

    public InvitationIntent(Intent intent) {
        super(intent);

        if(uri != null && uri.getQueryParameter("invitationToken") != null){
            invitationToken = uri.getQueryParameter("invitationToken");
        }

        if(uri != null && uri.getQueryParameter("email") != null){
            email = uri.getQueryParameter("email");
        }
    }
}
