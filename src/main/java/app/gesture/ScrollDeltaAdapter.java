/*
 * Delta source that sends each delta through the scroll state's conversions and then through the
 * dispatcher.
 */
package app.gesture;

public final class ScrollDeltaAdapter implements ScrollDeltaSource {
    public final androidx.compose.foundation.gestures.o_2 scrollState;
    public final ScrollDispatcher dispatcher;

    public ScrollDeltaAdapter(ScrollDispatcher dispatcher, androidx.compose.foundation.gestures.o_2 scrollState) {
        this.scrollState = scrollState;
        this.dispatcher = dispatcher;
    }

    @Override // app.gesture.ScrollDeltaSource
    public final float scrollBy(float delta) {
        androidx.compose.foundation.gestures.o_2 scrollState = this.scrollState;
        long offset = scrollState.d(scrollState.g(delta));
        // Dispatches with source 2, then passes the result through f and c, so the returned float
        // is the dispatched offset converted back.
        return scrollState.c(scrollState.f(this.dispatcher.dispatch(2, offset)));
    }
}
