/*
 * Reads conversation data from the navDoc's DsContext map. getConversationId converts the
 * conversation_id entry to a string, and getAllParticipants converts the entry stored under a
 * string-table key to a map. Both need navDoc and its context to be set before they are called.
 */
package com.prirero.android.fragments;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.views.NavFragmentView;

import app.i18n.ValueConverter;

import text.StringTable;

import java.util.Collections;
import java.util.Map;

public abstract class BaseConversationNavFragment<
        ND extends NavDoc,
        V extends NavFragmentView>
        extends NavFragment<ND, V>
{

    public String getConversationId()
    {
        return ValueConverter.toStringOrEmpty(navDoc.getDsContext().get("conversation_id"));
    }

    public Map<String, String> getAllParticipants() {
        Map<String, String> roles = (Map<String, String>) ValueConverter.toMap(navDoc.getDsContext().get(StringTable.get(3849)));
        // When toMap yields null, callers get an empty map that cannot be modified; the cast above
        // is unchecked.
        if (roles == null) return Collections.emptyMap();
        return roles;
    }

}
