/*
 * TranslationKey whose key is built per instance by passing one string-table entry to
 * CommonUtils.randomUuid.
 */
package app.eventlist.state;

import text.StringTable;

import app.util.CommonUtils;

public final class DraftEventKey extends TranslationKey {
    public DraftEventKey() {
        super(CommonUtils.randomUuid(StringTable.get(3553)));
    }
}
