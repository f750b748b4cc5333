/*
 * Callback whose behavior depends on kind when invoked. Kind 0 returns the result of
 * ActivationListPageFragment.lifecycleOwner for the fragment. Any other kind navigates the
 * fragment's controller up and returns Unit.
 */
package activationlist;

import app.branding.ComposeUtils;

import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationListAction implements Function0 {
    public final int kind;
    public final ActivationListPageFragment fragment;

    public ActivationListAction(ActivationListPageFragment activationListPageFragment, int kind) {
        this.kind = kind;
        this.fragment = activationListPageFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is special-cased, so 1, 2 or any other value all take the navigate-up path.
        switch (this.kind) {
            case 0:
                return ActivationListPageFragment.lifecycleOwner(this.fragment);
            default:
                ActivationListPageFragment fragment = this.fragment;
                ComposeUtils.controllerOf(fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
