/*
 * Supplies a CameraConfig on request through its single getter.
 */
package timing;

import app.camera.settings.CameraConfig;

public interface ConfigProvider {
    CameraConfig getConfig();
}
