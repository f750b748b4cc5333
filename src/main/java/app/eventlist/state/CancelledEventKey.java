/*
 * Fixed TranslationKey whose key is CommonUtils.randomUuid of a string-table entry, computed for
 * each new instance.
 */
package app.eventlist.state;

import text.StringTable;

import app.util.CommonUtils;

public final class CancelledEventKey extends TranslationKey {
    public CancelledEventKey() {
        super(CommonUtils.randomUuid(StringTable.get(3559)));
    }
}
