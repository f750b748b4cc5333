/*
 * Routes a click to ScannerNavFragment, passing the fragment and the clicked view. kind 0 calls
 * onHeaderClick, and any other kind, such as 1, calls onCloseSheetClick.
 */
package app.scanner;

import android.view.View;

import com.prirero.android.modules.qrscanner.ScannerNavFragment;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final ScannerNavFragment navFragment;

    public NavClickListener(ScannerNavFragment navFragment, int kind) {
        this.kind = kind;
        this.navFragment = navFragment;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final ScannerNavFragment navFragment = this.navFragment;
        if (kind != 0) {
            ScannerNavFragment.onCloseSheetClick(navFragment, view);
        } else {
            ScannerNavFragment.onHeaderClick(navFragment, view);
        }
    }
}
