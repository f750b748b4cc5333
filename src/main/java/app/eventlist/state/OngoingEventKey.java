/*
 * TranslationKey whose constructor stores CommonUtils.randomUuid of one string-table entry as the
 * key.
 */
package app.eventlist.state;

import text.StringTable;

import app.util.CommonUtils;

public final class OngoingEventKey extends TranslationKey {
    public OngoingEventKey() {
        super(CommonUtils.randomUuid(StringTable.get(3531)));
    }
}
