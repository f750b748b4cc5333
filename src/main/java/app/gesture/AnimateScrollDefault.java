/*
 * Default scroll animation that forwards the adapter, the float and the continuation to d on this
 * object, together with the function held in q_2.a.
 */
package app.gesture;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface AnimateScrollDefault extends ScrollAnimator {
    @Override // app.gesture.ScrollAnimator
    default Object scrollAnimate(ScrollDeltaAdapter scrollDeltaAdapter, float f, Continuation continuation) {
        Function1 velocityToScroll = androidx.compose.foundation.gestures.q_2.a;
        // Because of this cast, any implementor that relies on this default must also be an a_2,
        // or a ClassCastException is thrown.
        return ((androidx.compose.foundation.gestures.snapping.a_2) this).d(scrollDeltaAdapter, f, velocityToScroll, continuation);
    }
}
