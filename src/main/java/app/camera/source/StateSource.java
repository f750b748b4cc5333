/*
 * Read-only view of a FrameSourceState, with no way to change it.
 */
package app.camera.source;

import com.belritra.datacapture.core.source.FrameSourceState;

public interface StateSource {
    FrameSourceState getState();
}
