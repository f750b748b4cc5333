package timing;

/** Measures frame processing: the start stamp of the frame in progress (-1 before one), and the total time and count of processed frames. */
public final class FrameTimingTracker {
    public final FrameTimingTracker frameTimer = this;
    public final FrameTimingTracker stats = this;
    public final Object startLock = new Object();
    public long frameStartMillis = -1L;
    public long lastUpdateMillis;
    public long lastSyncMillis;
}
