/*
 * Singleton SharpnessCameraConfig that reports itself as not collapsible. Its name is the
 * StringTable entry 5501, read once when the class initializes.
 */
package app.labels;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class SecondLabelKey extends SharpnessCameraConfig {

    public static final SecondLabelKey INSTANCE = new SecondLabelKey();

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final String getName() {
        return NAME;
    }

    public static final String NAME = StringTable.get(5501);

}
