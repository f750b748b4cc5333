/*
 * Bundles a frame source built from the constructor's int, a FrameHandler that is handed this
 * session, and a WrappedTarget built with 16.
 */
package app.camera;

import androidx.camera.camera2.internal.v1_2;

import app.adapter.WrappedTarget;

public final class CameraSession {
    public final FrameHandler frameHandler;
    public final v1_2 frameSource;
    public final WrappedTarget frameQueue;

    public CameraSession(int value) {
        this.frameSource = new v1_2(value);
        // FrameHandler's constructor runs while frameQueue is still unassigned, so it sees
        // frameSource set and frameQueue null.
        this.frameHandler = new FrameHandler(this);
        this.frameQueue = new WrappedTarget(16);
    }
}
