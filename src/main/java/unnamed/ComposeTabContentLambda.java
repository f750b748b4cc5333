/*
 * Function2 that calls a captured composable again with its saved arguments, chosen by kind. The
 * first constructor stores a QRScannerTabState, two Integers and a Function1; kinds 0 and 1 both
 * pass them to CursorUtil.scannerTabContent. The second constructor fixes kind at 2 and puts a
 * fragment, a Function0, a state holder and a HomeFeedTabState into the same Object fields.
 */
package unnamed;

import app.branding.ComposeUtils;
import app.camera8.CursorUtil;
import androidx.compose.runtime.Composer;
import app.homefeed.HomeFeedTabState;

import com.prirero.android.attendancescanner.ui.QRScannerTabState;
import com.prirero.android.homefeed.HomeFeedComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTabContentLambda implements Function2 {

    public final int kind;
    /**
     * Holds either a QRScannerTabState or a HomeFeedComposeFragment; the casts in invoke work only
     * when kind matches the constructor that filled the fields.
     */
    public final Object target;
    public final boolean callbackFlag;
    public final Object arg1;
    public final Object arg2;
    public final Object callback;
    public final int changed;

    /**
     * kind must be 0 or 1 here; with any other value, invoke casts the QRScannerTabState to
     * HomeFeedComposeFragment and throws ClassCastException.
     */
    public ComposeTabContentLambda(boolean enabled, QRScannerTabState target,
                                   Integer arg1, Integer arg2, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.callbackFlag = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:

                ((Integer) obj2).intValue();
                // updateChangedFlags receives changed | 1, e.g. 4 becomes 5.
                CursorUtil.scannerTabContent(this.callbackFlag, (QRScannerTabState) this.target, (Integer) this.arg1, (Integer) this.arg2, (Function1) this.callback, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                break;
            case 1:

                ((Integer) obj2).intValue();
                CursorUtil.scannerTabContent(this.callbackFlag, (QRScannerTabState) this.target, (Integer) this.arg1, (Integer) this.arg2, (Function1) this.callback, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                break;
            default:

                // This branch passes changed unmodified and the raw second argument, and it
                // returns searchButtonContent's result instead of Unit.
                return HomeFeedComposeFragment.searchButtonContent((HomeFeedComposeFragment) this.target, this.callbackFlag, (Function0) this.arg1, (HomeFeedComposeFragment.BlocksListStateHolder) this.arg2, (HomeFeedTabState) this.callback, this.changed, composer, (Integer) obj2);
        }
        return Unit.INSTANCE;
    }

    public ComposeTabContentLambda(HomeFeedComposeFragment fragment, boolean isRefreshing, Function0 onRefresh,
                                   HomeFeedComposeFragment.BlocksListStateHolder blocksListStateHolder, HomeFeedTabState homeFeedTabState,
                                   int changed) {
        this.kind = 2;
        this.target = fragment;
        this.callbackFlag = isRefreshing;
        this.arg1 = onRefresh;
        this.arg2 = blocksListStateHolder;
        this.callback = homeFeedTabState;
        this.changed = changed;
    }
}
