/*
 * A Function2 that replays a CaptureScreenKt.CameraPreview call with an OCR scanner state,
 * callback and two flags captured at construction, plus the Composer supplied to invoke. All five
 * branches, 0 through 3 and the default, make the identical call, so any id yields the same
 * preview.
 */
package app.capture;

import com.prirero.android.universalcapture.ui.CaptureScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UniversalCaptureLambda implements Function2 {
    public final int classId;
    public final OCRScannerTabState state;
    public final Function1 callback;
    public final boolean enabled;
    public final boolean active;
    public final int changed;

    /**
     * The two booleans go on in the order enabled then active, matching CameraPreview's
     * parameters; swapping them at a call site would not be caught by the compiler.
     */
    public UniversalCaptureLambda(OCRScannerTabState oCRScannerTabState, Function1 callback, boolean enabled, boolean active, int changed, int classId) {
        this.classId = classId;
        this.state = oCRScannerTabState;
        this.callback = callback;
        this.enabled = enabled;
        this.active = active;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the stored changed is forced on before c6.m_2.y, so a stored changed of 6
        // becomes 7. The changed argument to invoke is only unboxed and otherwise ignored.
        int updateChangedFlags = c6.m_2.y(this.changed | 1);
        int classId = this.classId;
        boolean active = this.active;
        boolean enabled = this.enabled;
        Function1 callback = this.callback;
        OCRScannerTabState oCRScannerTabState = this.state;
        switch (classId) {
            case 0:
                CaptureScreenKt.CameraPreview(oCRScannerTabState, callback, enabled, active, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                CaptureScreenKt.CameraPreview(oCRScannerTabState, callback, enabled, active, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                CaptureScreenKt.CameraPreview(oCRScannerTabState, callback, enabled, active, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                CaptureScreenKt.CameraPreview(oCRScannerTabState, callback, enabled, active, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                CaptureScreenKt.CameraPreview(oCRScannerTabState, callback, enabled, active, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
