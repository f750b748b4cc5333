package app.camera;

/**
 * The scene-change detector's running values: the smoothed and last edge strength of the
 * preview window and the state of the drop run that arms and fires it.
 */
public final class FrameStore {
    public int smoothedEdge;
    public int lastEdge;
    public int frameCount;
    public int lastFrameIndex;
    /** Frame index of the last detection; 0 while no cooldown runs. */
    public int cooldownStart;
    /** Consecutive frames whose edge strength fell. */
    public int dropCount;
    public boolean armed;
}
