/*
 * Bundles a conversation adapter, one row's info object and that row's position into a single
 * immutable Callback value, adding no behaviour beyond holding these three references.
 */
package com.prirero.android.adapters.recyclerviews;

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;

import callbacks.Callback;

public final class ConversationRowAction implements Callback {
    public final int position;
    public final ConversationAdapter adapter;
    public final ConversationRowInfo info;

    public ConversationRowAction(ConversationAdapter conversationAdapter, ConversationRowInfo info, int position) {
        this.position = position;
        this.adapter = conversationAdapter;
        this.info = info;
    }

}
