/*
 * b_2 subclass whose close button shows the done icon drawable; its constructor passes null to
 * b_2.
 */
package page.dialog;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.ui.dialog.utils.b_2;

public final class DoneCloseButtonDialog extends b_2 {

    @Override
    public final int getCloseButtonIcon() {
        return R.drawable.pspdf__ic_done;
    }

    protected DoneCloseButtonDialog() {
        super(null);
    }
}
