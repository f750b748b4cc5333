/*
 * Singleton SharpnessCameraConfig whose getName returns a fixed string read once from StringTable
 * entry 5451 when the class loads.
 */
package app.labels;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class FirstLabelKey extends SharpnessCameraConfig {

    public static final FirstLabelKey INSTANCE = new FirstLabelKey();

    @Override
    public final String getName() {
        return NAME;
    }

    public static final String NAME = StringTable.get(5451);

}
