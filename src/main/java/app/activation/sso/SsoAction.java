/*
 * A no-argument callback bound to an ActivationSsoFragment. Its branch is chosen by kind, which is
 * fixed at construction. Kind 0 returns what ActivationSsoFragment.viewLifecycleOwnerOf gives for
 * the fragment. Any other value makes the navigator from ComposeUtils.findNavigator go back and
 * returns Unit.
 */
package app.activation.sso;

import app.branding.ComposeUtils;

import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SsoAction implements Function0 {
    public final int kind;
    public final ActivationSsoFragment fragment;

    public SsoAction(ActivationSsoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ActivationSsoFragment activationSsoFragment = this.fragment;
        // Because kind never changes, an instance such as new SsoAction(f, 1) navigates back on
        // every invoke.
        switch (i) {
            case 0:
                return ActivationSsoFragment.viewLifecycleOwnerOf(activationSsoFragment);
            default:
                ComposeUtils.findNavigator(activationSsoFragment).navigateBack();
                return Unit.INSTANCE;
        }
    }
}
