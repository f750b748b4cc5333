/*
 * Routes scroll deltas into a draggable state and records the sign of the value that state
 * returns.
 */
package app.gesture;

public final class DraggableStateAdapter implements ScrollDeltaSource {
    public final androidx.compose.foundation.gestures.d_2 draggableState;

    public DraggableStateAdapter(androidx.compose.foundation.gestures.d_2 draggableState) {
        this.draggableState = draggableState;
    }

    @Override // app.gesture.ScrollDeltaSource
    public final float scrollBy(float delta) {
        // NaN never reaches the state; the adapter reports it as 0.
        if (Float.isNaN(delta)) {
            return 0.0f;
        }
        androidx.compose.foundation.gestures.d_2 state = this.draggableState;
        float floatValue = ((Number) state.a.invoke(Float.valueOf(delta))).floatValue();
        // A positive result sets e true and f false, a negative one does the reverse, and 0 leaves
        // both false; for example, 3.5 sets e true.
        state.e.setValue(Boolean.valueOf(floatValue > 0.0f));
        state.f.setValue(Boolean.valueOf(floatValue < 0.0f));
        return floatValue;
    }
}
