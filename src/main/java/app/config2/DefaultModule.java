/*
 * A singleton camera config whose settings are one shared CameraSettings, copied from its own base
 * settings at class initialisation, and whose name is a table string.
 */
package app.config2;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

final public class DefaultModule extends SharpnessCameraConfig {
  /**
   * INSTANCE must stay declared above DEFAULT_CONFIG, because static initialisers run in order and
   * the copy reads INSTANCE.baseSettings.
   */
  final public static DefaultModule INSTANCE = new DefaultModule();

  final public static String TAG = StringTable.get(5703);

  // Derived from the base settings of the shared instance
  final public static CameraSettings DEFAULT_CONFIG = CameraSettings.copy(
    INSTANCE.baseSettings,
    true,
    0.0f,
    false,
    false,
    0,
    122
  );

  @Override
  final public CameraSettings getSettings() {
    return DEFAULT_CONFIG;
  }

  @Override
  public String getName() {
    return TAG;
  }
}
