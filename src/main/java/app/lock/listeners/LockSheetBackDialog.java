package app.lock.listeners;

import androidx.fragment.app.f0_2;

import com.prirero.android.lock.event.view.LockBottomSheet;

import dialog.SheetDialog;

public final class LockSheetBackDialog extends SheetDialog {
    public final LockBottomSheet sheet;

    public LockSheetBackDialog(LockBottomSheet lockBottomSheet, f0_2 host, int theme) {
        super(host, theme);
        this.sheet = lockBottomSheet;
    }

    /**
     * Back is handed to the sheet, and super is not called, so the dialog's own back handling
     * never runs here.
     */
    @Override // dialog.SheetDialog
    public final void onBackPressed() {
        LockBottomSheet.access$000(this.sheet);
    }
}
