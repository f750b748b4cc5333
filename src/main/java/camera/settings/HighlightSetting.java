/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * preview quirk as true.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class HighlightSetting extends SharpnessCameraConfig {

  public static final HighlightSetting instance = new HighlightSetting();

  public static final String key = StringTable.get(2868);

  @Override
  public String getName() {
    return key;
  }

  @Override
  public boolean hasPreviewQuirk() {
    return true;
  }
}
