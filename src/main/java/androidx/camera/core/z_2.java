package androidx.camera.core;

/** An analyzer of camera frames; c gets each frame and must close it. */
public interface z_2 extends ImageAnalysis.Analyzer {
    void c(ImageProxy imageProxy);

    @Override
    default void analyze(ImageProxy image) {
        c(image);
    }
}
