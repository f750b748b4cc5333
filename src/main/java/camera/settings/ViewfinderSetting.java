package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ViewfinderSetting extends SharpnessCameraConfig {

  public static final String key = StringTable.get(4487);

  public static final ViewfinderSetting instance = new ViewfinderSetting();

  /**
   * Reads instance.defaultSettings, so it must stay declared after instance; built once and returned by
   * every getConfig call.
   */
  public static final CameraSettings viewfinderSettings = CameraSettings.copy(instance.defaultSettings, false, -1, false, false, 0, 119);

  @Override
  public CameraSettings getConfig() {
    return viewfinderSettings;
  }

  @Override
  public String getName() {
    return key;
  }
}
