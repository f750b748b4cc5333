/*
 * Single-method contract for animating a scroll through an adapter and a float, as a suspending
 * call.
 */
package app.gesture;

import kotlin.coroutines.Continuation;

public interface ScrollAnimator {
    Object scrollAnimate(ScrollDeltaAdapter scrollDeltaAdapter, float f, Continuation continuation);
}
