/*
 * Declares callbacks for a capture context's session start and stop, and for frame-data modes
 * added to or removed from it.
 */
package app.capture2;

import app.capture.core.FrameDataWrapper;

public interface DataCaptureListener {

    void onSessionStart(CaptureContext context);

    void onSessionStop(CaptureContext context);

    void onModeAdded(CaptureContext context, FrameDataWrapper dataCaptureMode);

    void onModeRemoved(CaptureContext context, FrameDataWrapper dataCaptureMode);
}
