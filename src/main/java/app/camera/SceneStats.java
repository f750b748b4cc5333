package app.camera;

/** The 3x3 Sobel kernels the scene-change detector measures edge strength with, row by row. */
public final class SceneStats {
    private SceneStats() {}

    public static final int[] kernelX = {-1, 0, 1, -2, 0, 2, -1, 0, 1};
    public static final int[] kernelY = {-1, -2, -1, 0, 0, 0, 1, 2, 1};
}
