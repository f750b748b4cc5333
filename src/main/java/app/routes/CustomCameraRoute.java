/*
 * Singleton camera configuration whose settings are a copy of the inherited baseSettings with
 * several values overridden, created once and returned from a static field.
 */
package app.routes;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class CustomCameraRoute extends SharpnessCameraConfig {

    public static final CustomCameraRoute INSTANCE = new CustomCameraRoute();
    public static final String route = StringTable.get(5428);
    public static final boolean enabled = true;
    /**
     * Must stay below INSTANCE: static fields initialise in textual order, and the copy reads
     * INSTANCE.baseSettings, which would throw NullPointerException if INSTANCE were still null.
     */
    public static final CameraSettings config = CameraSettings.copy(INSTANCE.baseSettings, false, 0.0F, false, true, 0, 95);

    @Override
    public CameraSettings getConfig () {
        return CustomCameraRoute.config;
    }

    @Override
    public String getName () {
        return CustomCameraRoute.route;
    }

    @Override
    public boolean isEnabled () {
        return CustomCameraRoute.enabled;
    }
}
