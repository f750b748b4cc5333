/*
 * Singleton PhaseAfCameraConfig whose only override is its name, read from the string table when
 * the class loads.
 */
package camera.settings;

import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class BrightnessSetting extends PhaseAfCameraConfig {

  public static final BrightnessSetting instance = new BrightnessSetting();

  public static final String key = StringTable.get(4541);

  @Override
  public String getName() {
    return key;
  }
}
