/*
 * One listener class serves several clicks of a NewPageDialog: each instance fixes the dialog and
 * an action index, and onClick hands the dialog and the clicked view to a static NewPageDialog
 * method.
 */
package page.dialog;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

// Sends a click to the NewPageDialog handler chosen by the action index.
public final class PageDialogClickListener implements View.OnClickListener {
    public final NewPageDialog dialog;

    public final int action;

    public PageDialogClickListener(NewPageDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0, 1 and 2 pick p, n and q; any other index, such as 3 or -1, falls through to o.
        switch (this.action) {
            case 0:
                NewPageDialog.p(this.dialog, view);
                return;
            case 1:
                NewPageDialog.n(this.dialog, view);
                return;
            case 2:
                NewPageDialog.q(this.dialog, view);
                return;
        }
        NewPageDialog.o(this.dialog, view);
    }
}
