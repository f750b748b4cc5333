/*
 * Singleton SharpnessCameraConfig that overrides its name, read from StringTable, and reports
 * itself as not collapsible.
 */
package tool.items;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class LabelOnlyItem extends SharpnessCameraConfig {
    public static final LabelOnlyItem INSTANCE = new LabelOnlyItem();
    public static final String label = StringTable.get(4930);

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }
}
