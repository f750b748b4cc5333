/*
 * Fills a SessionRowInfo with tag, color, start and registration texts, each rendered from the nav
 * doc's templates against the row's values. The base session calculator fills its own fields
 * first. All values are kept as rendered strings, and no color is parsed into an int here.
 */
package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

public class SessionRowInfoCalculator extends BaseSessionRowInfoCalculator<SessionRowInfo> {

    protected static final String TAG = "SessionRowInflater";

    private static final String TAG_KEY = "tag";
    private static final String TAG_COLOR = "tag_color";
    private static final String TAG_TITLE_COLOR = "tag_title_color";
    private static final String TAG_BORDER_COLOR = "tag_border_color";
    private static final String TRACK_INDICATOR_COLOR = "track_indicator_color";
    private static final String START = "start";
    private static final String REGISTERED = "registered";

    @Override
    public SessionRowInfo createInfoObject() {
        return new SessionRowInfo();
    }

    @Override
    public SessionRowInfo preCalculateRow(RenderValues rawData) {
        SessionRowInfo info = super.preCalculateRow(rawData);

        // The tag template key is taken from StringTable rather than from the TAG_KEY constant.
        info.tag = renderString(rawData, StringTable.get(564));

        // These colors are stored as the rendered text, not as parsed color ints.
        info.tagColor = renderString(rawData, TAG_COLOR);
        info.tagTitleColor = renderString(rawData, TAG_TITLE_COLOR);
        info.tagBorderColor = renderString(rawData, TAG_BORDER_COLOR);
        info.trackIndicatorColor = renderString(rawData, TRACK_INDICATOR_COLOR);

        info.start = renderString(rawData, START);
        info.registered = renderString(rawData, REGISTERED);

        return info;
    }

}
