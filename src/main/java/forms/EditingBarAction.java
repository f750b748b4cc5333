package forms;

import android.view.View;

import com.pspdfkit.internal.qb_2;
import com.pspdfkit.ui.forms.FormEditingBar;

/**
 * Runs one of three FormEditingBar actions chosen by index. Any index other than 0 or 1 takes the
 * default branch.
 */
public final class EditingBarAction implements Runnable {
    public final int index;
    public final FormEditingBar bar;

    public EditingBarAction(FormEditingBar bar, int index) {
        this.index = index;
        this.bar = bar;
    }

    // index 0 notifies listeners, 1 hides the bar's content view, anything else removes the bar.
    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                for (EditingBarListener listener : this.bar.o) {
                    listener.onDisplayFormEditingBar(this.bar);
                }

                return;
            case 1:
                this.bar.b.setVisibility(View.GONE);
                return;
            default:
                if (this.bar.q != null) {
                    qb_2.b(this.bar.getContext(), this.bar.q);
                    this.bar.q = null;
                }

                // View.INVISIBLE hides the bar but keeps it attached and still taking layout
                // space.
                this.bar.setVisibility(View.INVISIBLE);
        }
    }
}
