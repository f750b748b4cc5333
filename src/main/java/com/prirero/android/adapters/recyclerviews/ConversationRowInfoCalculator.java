/*
 * Turns one conversation row's RenderValues into a ConversationRowInfo. It starts from the
 * superclass's pre-calculated info and copies string fields, a boolean "last" flag and the image
 * field into it. It also writes the parsed timestamp back into the same values map. Finally it
 * picks the display time, preferring the preformatted value and rendering the "time" key when that
 * is empty.
 */
package com.prirero.android.adapters.recyclerviews;

import android.text.TextUtils;

import app.i18n.ValueConverter;

import com.prirero.android.ui.inflaters.datacalculator.RowInfoCalculatorImpl;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

/**
 * Row Info calculator for rendered conversation row
 * Adds read status and timestamp information
 */
public class ConversationRowInfoCalculator extends RowInfoCalculatorImpl<ConversationRowInfo> {

    /**
     * Value keys read by preCalculateRow; FORMATTED_TIME and READ_STATUS are public so other code
     * can read or supply the same keys.
     */
    private static final String TIMESTAMP_KEY = "timestamp";
    public static final String FORMATTED_TIME = "creation_formatted_time";
    public static final String READ_STATUS = "status";

    /**
     * Supplies the concrete row info type that this calculator fills.
     */
    @Override
    public ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues values) {
        // The superclass result is reused, so only conversation-specific fields are set below.
        ConversationRowInfo info = super.preCalculateRow(values);

        info.id = ValueConverter.toStringOrEmpty(values.get(StringTable.get(592)));
        info.conversationId = ValueConverter.toStringOrEmpty(values.get("conversation_id"));
        info.img = renderString(values, RecyclerModelAdapter.IMG);
        info.status = ValueConverter.toStringOrEmpty(values.get(READ_STATUS));
        info.body = ValueConverter.toStringOrEmpty(values.get("body"));
        info.fpOwner = ValueConverter.toStringOrEmpty(values.get("fp_owner"));
        info.dateNotification = ValueConverter.toStringOrEmpty(values.get("date_notification"));
        info.systemNotification = ValueConverter.toStringOrEmpty(values.get("system_notification"));
        info.type = ValueConverter.toStringOrEmpty(values.get("type"));
        info.last = ValueConverter.toBoolean(values.get("last"));

        // Store the timestamp back as a Long value
        Long timestampSeconds = ValueConverter.toLongOrNull(values.get(TIMESTAMP_KEY));

        // Only a successfully parsed value is written back, so later readers of the same
        // RenderValues see a Long; a value that does not parse is left in its original form.
        if (timestampSeconds != null) {
            values.put(TIMESTAMP_KEY, timestampSeconds);
        }

        // A missing or unparsable timestamp becomes 0 instead of leaving the field null.
        info.timestampSeconds = (timestampSeconds == null) ? 0 : timestampSeconds;

        // The preformatted time wins; the "time" key is rendered only when it is empty, for
        // example when the backend sent no creation_formatted_time.
        String formatted = ValueConverter.toStringOrEmpty(values.get(FORMATTED_TIME));
        if (TextUtils.isEmpty(formatted)) {
            formatted = renderString(values, "time");
        }
        info.time = ValueConverter.toStringOrEmpty(formatted);

        return info;
    }

}
