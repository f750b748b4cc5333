/*
 * Collects values from a coroutine flow and asks the capture fragment's view model to reload once
 * for each value. The value is unboxed but not otherwise used, and the collector returns Unit.
 */
package app.capture.ui;

import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CaptureEmitter implements FlowCollector {
    public final UniversalCaptureFragment fragment;

    public CaptureEmitter(UniversalCaptureFragment universalCaptureFragment) {
        this.fragment = universalCaptureFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ((Number) value).intValue();
        this.fragment.getViewModel().reload();
        return Unit.INSTANCE;
    }
}
