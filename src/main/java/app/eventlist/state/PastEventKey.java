/*
 * TranslationKey subclass whose key is CommonUtils.randomUuid applied to a string-table entry.
 */
package app.eventlist.state;

import text.StringTable;

import app.util.CommonUtils;

public final class PastEventKey extends TranslationKey {
    public PastEventKey() {
        super(CommonUtils.randomUuid(StringTable.get(3573)));
    }
}
