/*
 * Routes an offset for a scroll state either through its overscroll handler or directly to o_2.a,
 * after recording the source on the state.
 */
package app.gesture;

import overscroll.OverscrollHandler;

public final class ScrollDispatcher {
    public final androidx.compose.foundation.gestures.o_2 scrollState;

    public ScrollDispatcher(androidx.compose.foundation.gestures.o_2 scrollState) {
        this.scrollState = scrollState;
    }

    public final long dispatch(int source, long offset) {
        androidx.compose.foundation.gestures.o_2 scrollState = this.scrollState;
        // The source is stored before either branch runs, so both paths read the same value.
        scrollState.g = source;
        OverscrollHandler nestedScroll = scrollState.b;
        // The handler is bypassed when there is none, or when the state can scroll neither
        // backward nor forward.
        if (nestedScroll == null || (!scrollState.a.canScrollBackward() && !scrollState.a.canScrollForward())) {
            return androidx.compose.foundation.gestures.o_2.a(scrollState, scrollState.h, offset, source);
        }
        return nestedScroll.applyToScroll(offset, scrollState.g, scrollState.j);
    }
}
