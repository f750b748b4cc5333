/*
 * A Function2 that replays a scanner composable call. The constructor captures every argument, and
 * invoke, given a Composer and a changed value, calls QrScannerUtils.ScannerContent with the
 * stored values. Each classId branch makes the same call, so the id does not change what is drawn.
 */
package app.capture;

import app.branding.QrScannerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFlagsLambda implements Function2 {
    public final int classId;
    public final boolean enabled;
    public final boolean active;
    public final QRScannerTabState2 qrState;
    public final Function1 callback;
    public final Function2 content;
    public final int changed;

    /**
     * The fields are final, so each invoke repeats the call with the same captured arguments.
     */
    public ComposeFlagsLambda(boolean enabled, boolean active, QRScannerTabState2 qRScannerTabState2, Function1 callback, Function2 content, int changed, int classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.active = active;
        this.qrState = qRScannerTabState2;
        this.callback = callback;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The forwarded flags are the stored changed with bit 0 forced on, passed through
        // c6.m_2.y. The changed value handed to invoke is only unboxed, so a non-Integer there
        // throws ClassCastException.
        int updateChangedFlags = c6.m_2.y(this.changed | 1);
        int classId = this.classId;
        Function2 content = this.content;
        Function1 callback = this.callback;
        QRScannerTabState2 qrState = this.qrState;
        boolean active = this.active;
        boolean enabled = this.enabled;
        switch (classId) {
            case 0:
                QrScannerUtils.ScannerContent(enabled, active, qrState, callback, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                QrScannerUtils.ScannerContent(enabled, active, qrState, callback, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                QrScannerUtils.ScannerContent(enabled, active, qrState, callback, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
