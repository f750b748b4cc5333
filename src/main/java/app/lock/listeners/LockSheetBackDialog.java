/*
 * A bottom sheet dialog whose back press does not run the default handling. Instead, it calls the
 * lock sheet's close handler with a null view.
 */
package app.lock.listeners;

import android.content.Context;

import com.prirero.android.lock.event.view.LockBottomSheet;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LockSheetBackDialog extends BottomSheetDialog {
    public final LockBottomSheet sheet;

    public LockSheetBackDialog(LockBottomSheet lockBottomSheet, Context host, int theme) {
        super(host, theme);
        this.sheet = lockBottomSheet;
    }

    @Override
    public final void onBackPressed() {
        this.sheet.onCloseClicked(null);
    }
}
