/*
 * Recomposition lambda that calls a composable again with the long and the changed mask it
 * captured. Kind 0 calls CursorUtil.colorIndicator. Every other kind calls
 * QrScannerUtils.ColoredBox. Both pass the composer they receive and return Unit.
 */
package unnamed;

import app.branding.ComposeUtils;
import app.branding.QrScannerUtils;
import app.camera8.CursorUtil;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLongArgLambda implements Function2 {

    public final int kind;
    public final long longArg;
    public final int changed;

    public ComposeLongArgLambda(long longArg, int changed, int kind) {
        this.kind = kind;
        this.longArg = longArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:

                ((Integer) obj2).intValue();
                // changed | 1 sets the lowest bit before updateChangedFlags; e.g. a captured
                // changed of 6 is passed on as 7.
                CursorUtil.colorIndicator(this.longArg, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                break;
            default:

                ((Integer) obj2).intValue();
                QrScannerUtils.ColoredBox(this.longArg, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
