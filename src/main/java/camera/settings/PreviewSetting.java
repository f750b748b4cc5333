/*
 * Singleton CameraConfig that supplies its name from the string table and reports the resolution
 * quirk as true.
 */
package camera.settings;

import app.camera.settings.CameraConfig;

import text.StringTable;

public final class PreviewSetting extends CameraConfig {

  public static final PreviewSetting instance = new PreviewSetting();

  public static final String key = StringTable.get(4546);

  @Override
  public String getName() {
    return key;
  }

  @Override
  public boolean hasResolutionQuirk() {
    return true;
  }
}
