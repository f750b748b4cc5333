/*
 * Function0 wrapper around a focus object, selected by variant: 0 calls b() on it and returns
 * Unit, while any other value returns the result of HomeFeedComposeFragment.clearFocusOnClick for
 * the same object.
 */
package app.activation.ui;

import com.prirero.android.homefeed.HomeFeedComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusCallback implements Function0 {
    public final int variant;
    public final androidx.compose.ui.focus.f_2 focus;

    public FocusCallback(androidx.compose.ui.focus.f_2 focus, int i) {
        this.variant = i;
        this.focus = focus;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.focus.b();
                return Unit.INSTANCE;
            default:
                return HomeFeedComposeFragment.clearFocusOnClick(this.focus);
        }
    }
}
