/*
 * One click listener class serves two roles on the lock bottom sheet, chosen by kind. Kind 0 runs
 * the close handler, and any other value runs the header click handler. Both handlers receive the
 * sheet and the clicked view.
 */
package app.lock.listeners;

import android.view.View;

import com.prirero.android.lock.event.view.LockBottomSheet;

public final class SheetClickListener implements View.OnClickListener {
    public final LockBottomSheet sheet;
    public final int kind;

    public SheetClickListener(LockBottomSheet lockBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = lockBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        LockBottomSheet lockBottomSheet = this.sheet;
        switch (kind) {
            case 0:
                LockBottomSheet.onCloseClicked(lockBottomSheet, view);
                return;
            // Negative kinds also take this branch.
            default:
                LockBottomSheet.onHeaderClicked(lockBottomSheet, view);
                return;
        }
    }
}
