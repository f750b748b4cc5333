/*
 * Singleton camera configuration that inherits its settings and overrides only its name, taken
 * from StringTable, and an enabled flag that is always true.
 */
package app.routes;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class DefaultCameraRoute extends SharpnessCameraConfig {

    public static final DefaultCameraRoute INSTANCE = new DefaultCameraRoute();

    public static final boolean enabled = true;
    public static final String route = StringTable.get(5413);

    @Override
    public String getName() {
        return DefaultCameraRoute.route;
    }

    @Override
    public boolean isEnabled() {
        return DefaultCameraRoute.enabled;
    }
}
