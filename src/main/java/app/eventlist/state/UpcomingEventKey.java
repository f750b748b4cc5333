/*
 * TranslationKey whose key is CommonUtils.randomUuid of a string-table entry, made fresh on each
 * construction.
 */
package app.eventlist.state;

import text.StringTable;

import app.util.CommonUtils;

public final class UpcomingEventKey extends TranslationKey {
    public UpcomingEventKey() {
        super(CommonUtils.randomUuid(StringTable.get(3512)));
    }
}
