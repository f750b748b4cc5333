/*
 * Drag record with an orientation fixed at construction and a mutable offset that starts at 0.
 */
package app.gesture;

import androidx.compose.foundation.gestures.Orientation;

public final class DragState {
    public final Orientation orientation;
    public long offset;

    public DragState(Orientation orientation) {
        this.orientation = orientation;
        this.offset = 0L;
    }
}
