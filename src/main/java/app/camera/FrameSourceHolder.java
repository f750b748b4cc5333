/*
 * Groups a CameraFrameSource, a FrameSize listener and a Function1 callback. All three are final
 * and are set only in the constructor, which makes this the same trio PendingStop holds, but
 * without its pending flag.
 */
package app.camera;

import app.scan2.FrameSize;

import kotlin.jvm.functions.Function1;

public final class FrameSourceHolder {
    public final CameraFrameSource frameSource;
    public final FrameSize stateListener;
    public final Function1 callback;

    public FrameSourceHolder(CameraFrameSource frameSource, FrameSize stateListener, Function1 callback) {
        this.frameSource = frameSource;
        this.stateListener = stateListener;
        this.callback = callback;
    }
}
