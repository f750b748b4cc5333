/*
 * Builds a Session2RowInfo for a session row by rendering the nav doc's templates under fixed keys
 * against the row's values. It adds these fields on top of what the base session calculator fills.
 * Every added field stays a rendered string except endDateHidden, which is converted to a Boolean.
 */
package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import app.i18n.ValueConverter;

public class Session2RowInfoCalculator extends BaseSessionRowInfoCalculator<Session2RowInfo> {

    protected static final String TAG = "Session2RowInflater";

    public static final String TAG_COLOR = "tag_color";
    public static final String TAG_FONT_COLOR = "tag_font_color";
    public static final String END_DATE_HIDDEN = "end_date_hidden";

    private static final String TAG_KEY = "tag";
    private static final String START = "start";
    private static final String END = "end";
    private static final String FULL_LINE_TITLE = "full_line_title";
    private static final String REGISTERED = "registered";

    @Override
    public Session2RowInfo createInfoObject() {
        return new Session2RowInfo();
    }

    @Override
    public Session2RowInfo preCalculateRow(RenderValues rawData) {
        // The superclass call returns the info object with its inherited fields already set, and
        // the fields below are then added to that same object.
        Session2RowInfo info = super.preCalculateRow(rawData);

        // The start template key is taken from StringTable instead of a constant in this class.
        info.start = renderString(rawData, StringTable.get(3017));
        info.end = renderString(rawData, END);

        info.fullLineTitle = renderString(rawData, FULL_LINE_TITLE);

        info.tag = renderString(rawData, TAG_KEY);
        info.registered = renderString(rawData, REGISTERED);

        info.tagColor = renderString(rawData, TAG_COLOR);
        info.tagFontColor = renderString(rawData, TAG_FONT_COLOR);
        // The rendered text goes through ValueConverter.toBooleanOrNull instead of being stored as
        // text, so a consumer reads a Boolean value here.
        info.endDateHidden = ValueConverter.toBooleanOrNull(renderString(rawData, END_DATE_HIDDEN));

        return info;
    }

}
