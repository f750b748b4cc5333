/*
 * One Function0 class serving two actions chosen by kind. Kind 0 returns the fragment's view
 * lifecycle owner through viewLifecycleOwnerOf. Any other kind pops the fragment's navigation back
 * stack and returns Unit.
 */
package app.activation.login;

import app.branding.ComposeUtils;

import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationUniversalLoginLambda implements Function0 {

    public final int kind;
    public final ActivationUniversalLoginFragment fragment;

    public ActivationUniversalLoginLambda(ActivationUniversalLoginFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivationUniversalLoginFragment.viewLifecycleOwnerOf(this.fragment);
            // Every kind except 0, such as 1 or 5, lands here and navigates back.
            default:

                ActivationUniversalLoginFragment fragment = this.fragment;
                ComposeUtils.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
