/*
 * Sets the inherited label to CommonUtils.randomUuid applied to a StringTable string, computed
 * once per instance.
 */
package app.capture;

import app.util.CommonUtils;
import text.StringTable;

public final class DefaultLabelHolder extends LabeledBase {
    public DefaultLabelHolder() {
        super(CommonUtils.randomUuid(StringTable.getString(1555)));
    }
}
