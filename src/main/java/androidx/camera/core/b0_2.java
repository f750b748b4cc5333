package androidx.camera.core;

import androidx.camera.core.impl.MutableConfig;

/**
 * A use case builder: kind 0 image analysis, 1 image capture, 2 preview. b is the builder's
 * config, c builds the image capture and d the preview.
 */
public final class b0_2 {
    private final Object builder;
    public final MutableConfig b;

    public b0_2(int kind) {
        if (kind == 0) {
            ImageAnalysis.Builder analysis = new ImageAnalysis.Builder();
            builder = analysis;
            b = analysis.getMutableConfig();
        } else if (kind == 1) {
            ImageCapture.Builder capture = new ImageCapture.Builder();
            builder = capture;
            b = capture.getMutableConfig();
        } else {
            Preview.Builder preview = new Preview.Builder();
            builder = preview;
            b = preview.getMutableConfig();
        }
    }

    public ImageCapture c() {
        return ((ImageCapture.Builder) builder).build();
    }

    public Preview d() {
        return ((Preview.Builder) builder).build();
    }
}
