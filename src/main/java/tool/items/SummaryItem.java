/*
 * Singleton SharpnessCameraConfig that names itself with a StringTable string and reports itself
 * as not collapsible, like LabelOnlyItem.
 */
package tool.items;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class SummaryItem extends SharpnessCameraConfig {
    public static final SummaryItem INSTANCE = new SummaryItem();
    public static final String summary = StringTable.get(4941);

    @Override
    public final String getName() {
        return summary;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }
}
