/*
 * Gives one of four values from a target object whose type depends on kind. The kinds are a pager
 * state query, a list size, a bottom sheet inset derived from the capture UI state, or the result
 * of calling another Function0.
 */
package app.capture.ui;

import app.branding.BlockThemeColors;

import app.capture.QrScanResult;
import app.capture.UniversalCaptureUiState;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.StateHolder;

import units.Dimension;

public final class CaptureStateLambda implements Function0 {
    /**
     * Chooses the branch in invoke and also fixes what type target must have. A target of the
     * wrong type fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CaptureStateLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int inset;
        switch (this.kind) {
            case 0:
                return ((androidx.compose.foundation.pager.PagerState) this.target).k();
            case 1:
                // The size is boxed, so an empty list yields 0.
                return Integer.valueOf(((List) this.target).size());
            case 2:
                // a scan result in the bottom sheet reserves 120 units, no sheet state reserves none
                BlockThemeColors blockThemeColors = ((UniversalCaptureUiState) ((StateHolder) this.target).getValue()).bottomSheetState;
                if (blockThemeColors instanceof QrScanResult) {
                    inset = 120;
                } else {
                    if (blockThemeColors != null) {
                        // A sheet state that is neither a scan result nor null is rejected here
                        // instead of being mapped to an inset.
                        throw new NoWhenBranchMatchedException();
                    }
                    inset = 0;
                }
                return new Dimension(inset);
            default:
                ((Function0) this.target).invoke();
                // The delegate's own return value is discarded, so this branch always returns
                // Unit.
                return Unit.INSTANCE;
        }
    }
}
