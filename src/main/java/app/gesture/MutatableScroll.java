/*
 * Contract for a scrollable that applies raw deltas, reports whether a mutation is running, and
 * runs scroll blocks under a mutate priority.
 */
package app.gesture;

import androidx.compose.foundation.MutatePriority;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface MutatableScroll {
    /**
     * For callers that have no priority of their own: runs the block through mutateWith at
     * MutatePriority.Default on the given scroll.
     */
    static Object scrollWithDefaultPriority(MutatableScroll scroll, Function2<? super ScrollDeltaSource, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation) {
        return scroll.mutateWith(MutatePriority.Default, function2, continuation);
    }

    /**
     * Both directions default to true, so an implementor that cannot scroll one way has to
     * override these.
     */
    default boolean canScrollBackward() {
        return true;
    }

    default boolean canScrollForward() {
        return true;
    }

    float dispatchRawDelta(float f);

    boolean isMutating();

    Object mutateWith(MutatePriority mutatePriority, Function2<? super ScrollDeltaSource, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);
}
