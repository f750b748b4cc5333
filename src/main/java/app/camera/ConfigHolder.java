/*
 * Each new instance starts with its config field set to whatever ConfigDefaults.defaultConfig
 * holds at that moment.
 */
package app.camera;

import app.config.ConfigDefaults;

public final class ConfigHolder {
    public final androidx.camera.video.internal.config.RefCountedValue config = ConfigDefaults.defaultConfig;
}
