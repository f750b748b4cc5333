/*
 * A Function2 that replays a call to QrScannerUtils.LicenseScannerOverlay with the callback,
 * scanner state, two flags, title string and content captured at construction. Both switch
 * branches make the same call, so classId does not alter the output.
 */
package app.capture;

import app.branding.QrScannerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTitledLambda implements Function2 {
    public final int classId;
    public final Function1 callback;
    public final QRScannerTabState2 qrState;
    public final boolean enabled;
    public final boolean active;
    public final String title;
    public final Function2 content;
    public final int changed;

    /**
     * The argument order differs from ComposeFlagsLambda: callback comes first and title sits
     * before content, which matches the order LicenseScannerOverlay receives them in.
     */
    public ComposeTitledLambda(Function1 callback, QRScannerTabState2 qRScannerTabState2, boolean enabled, boolean active, String title, Function2 content, int changed, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.qrState = qRScannerTabState2;
        this.enabled = enabled;
        this.active = active;
        this.title = title;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored changed before c6.m_2.y, and that result becomes the last
        // argument, not the changed passed to invoke. The passed value is only unboxed.
        int updateChangedFlags = c6.m_2.y(this.changed | 1);
        int classId = this.classId;
        Function2 content = this.content;
        String title = this.title;
        boolean active = this.active;
        boolean enabled = this.enabled;
        QRScannerTabState2 qRScannerTabState2 = this.qrState;
        Function1 callback = this.callback;
        switch (classId) {
            case 0:
                QrScannerUtils.LicenseScannerOverlay(callback, qRScannerTabState2, enabled, active, title, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                QrScannerUtils.LicenseScannerOverlay(callback, qRScannerTabState2, enabled, active, title, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
