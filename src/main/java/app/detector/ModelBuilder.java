package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

/**
 * Builder shared by several messages; the constructor's arguments select the message
 * whose default instance it starts from.
 */
public final class ModelBuilder extends zbue implements zbvy {
    public ModelBuilder(ConfigO1 config) {
        // config maps to ConfigK2.getDefaultInstance()
        super(ConfigK2.getDefaultInstance());
    }

    public ModelBuilder() {
        // default
        super(TextRecognitionOptions.getDefaultInstance());
    }

    public ModelBuilder(int version) {
        // version 2 -> SettingsZ1, else ColorInfo default
        super(version == 2 ? SettingsZ1.getDefaultInstance() : ColorInfo.getDefaultInstance());
    }

    public ModelBuilder(int mode, int arg) {
        // mode-based selection: mode == 8 -> ConfigG2.getDefaultInstance(), else default ScriptInfo
        super(mode == 8 ? ConfigG2.getDefaultInstance() : ScriptInfo.defaultInstance());
    }

    public ModelBuilder(Object o) {
        // generic object: default TextLine instance
        super(TextLine.defaultInstance());
    }

    public ModelBuilder(ConfigBuilder p1) {
        // p1 maps to LabelResult.getDefaultInstance()
        super(LabelResult.getDefaultInstance());
    }

    public ModelBuilder(ConfigR1 p2) {
        // p2 maps to TextResult2.getDefaultInstance()
        super(TextResult2.getDefaultInstance());
    }

    public ModelBuilder(ConfigU1 p3) {
        // p3 maps to ConfigD2.getDefaultInstance()
        super(ConfigD2.getDefaultInstance());
    }

    public ModelBuilder(ConfigW1 p4) {
        // p4 maps to ShapeResult.getDefaultInstance()
        super(ShapeResult.getDefaultInstance());
    }

    public ModelBuilder(ConfigS1 p5) {
        // p5 maps to TextResult.defaultInstance()
        super(TextResult.defaultInstance());
    }

    public ModelBuilder(ConfigT1 p6) {
        // p6 maps to PointResult.getDefaultInstance()
        super(PointResult.getDefaultInstance());
    }

    public ModelBuilder(ConfigP1 p7) {
        // p7 maps to TextBlock.defaultInstance()
        super(TextBlock.defaultInstance());
    }

    public ModelBuilder(ConfigQ1 p8) {
        // p8 maps to TextPage.defaultInstance()
        super(TextPage.defaultInstance());
    }

    public ModelBuilder(ConfigV1 p9) {
        // p9 maps to DetectorRequest.getDefaultInstance()
        super(DetectorRequest.getDefaultInstance());
    }
}
