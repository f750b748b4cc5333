package androidx.camera.core.processing;

/** A surface processor's run flag (j): read when a queued task runs, it picks which of the task's two bodies runs. */
public class e_2 {
    public volatile boolean j;
}
