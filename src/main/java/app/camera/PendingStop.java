/*
 * Holds a CameraFrameSource, a listener and a result callback for a pending stop. While pending is
 * true, disable() turns the source inactive, cancels any pendingRequest, clears streaming, calls
 * updateState and reports FALSE to onResult.
 */
package app.camera;

import app.scan2.FrameSize;

import kotlin.jvm.functions.Function1;

public final class PendingStop {
    public final CameraFrameSource source;
    public final FrameSize listener;
    public final Function1 onResult;
    public boolean pending;

    /**
     * pending starts true in the constructor, and this method does not change it.
     */
    public final void disable() {
        if(this.pending) {
            this.source.setActive(false);
            ReferenceKey request = this.source.pendingRequest;
            if (request != null) {
                request.cancel();
            }

            // streaming is cleared before updateState runs, so updateState reads it as false.
            this.source.streaming = false;
            this.source.updateState();
            this.onResult.invoke(Boolean.FALSE);
        }
    }

    public PendingStop(CameraFrameSource source, FrameSize listener, Function1 onResult) {
        this.source = source;
        this.listener = listener;
        this.onResult = onResult;
        this.pending = true;
    }
}
