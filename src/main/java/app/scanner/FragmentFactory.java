/*
 * Creates one of the scanner fragments on demand for the given ScannerNavFragment, choosing which
 * one by kind.
 */
package app.scanner;

import com.prirero.android.modules.qrscanner.ScannerNavFragment;
import com.prirero.android.modules.qrscanner.ScannerOverlayFragment;
import com.prirero.android.modules.qrscanner.ScannerQrFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentFactory implements Function0 {
    public final int kind;
    public final ScannerNavFragment navFragment;

    public FragmentFactory(ScannerNavFragment navFragment, int kind) {
        this.kind = kind;
        this.navFragment = navFragment;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final ScannerNavFragment navFragment = this.navFragment;
        // kind 0 returns whatever ScannerNavFragment.createViewModelOwner builds, and 1 returns a
        // ScannerQrFragment. Any other value, such as 2, returns a ScannerOverlayFragment. The
        // last two are given the nav fragment's view model.
        if (kind != 0) {
            if (kind != 1) {
                final ScannerOverlayFragment scannerOverlayFragment = new ScannerOverlayFragment();
                scannerOverlayFragment.withViewModel(navFragment.getViewModel());
                return scannerOverlayFragment;
            } else {
                final ScannerQrFragment scannerQrFragment = new ScannerQrFragment();
                scannerQrFragment.withViewModel(navFragment.getViewModel());
                return scannerQrFragment;
            }
        } else {
            return ScannerNavFragment.createViewModelOwner(navFragment);
        }
    }
}
