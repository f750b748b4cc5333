/*
 * Forwards a value to the downstream collector only when it is a false Boolean. It is written as a
 * hand-built coroutine state machine whose frame records where a suspended emit resumes: label 0
 * is a fresh call, and label 1 is a resumption after the downstream emit suspended.
 */
package app.menu;

import com.prirero.android.spotmanmenu.SpotManMenuViewModel$special$$inlined$filter$2$2$1;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlowCollector implements FlowCollector {
    public final FlowCollector downstream;

    public FilteredFlowCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Reuse the frame when resumed after a suspension, otherwise start a new one
        SpotManMenuViewModel$special$$inlined$filter$2$2$1 frame;
        // A frame whose label has the high bit set is this same call being resumed. Clearing the
        // bit (0x80000001 becomes 1) lets the code below continue at the saved step instead of
        // allocating a new frame.
        reuse: {
            if (continuation instanceof SpotManMenuViewModel$special$$inlined$filter$2$2$1) {
                frame = (SpotManMenuViewModel$special$$inlined$filter$2$2$1) continuation;
                int label = frame.label;
                if ((label & 0x80000000) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            frame = new SpotManMenuViewModel$special$$inlined$filter$2$2$1(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = frame.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the frame was resumed into an unknown state.
                throw new IllegalStateException(StringTable.get(3306));
            }
            // On resumption the downstream emit has already run, so only its failure is rethrown.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // if (!value)
            if (!(Boolean) value) {
                // The label is set before calling downstream so that, if that call suspends, the
                // resumed frame takes the label 1 branch.
                frame.label = 1;
                if (downstream.emit(value, frame) == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
