/*
 * Zero-argument callback bound to a recover-password fragment that performs one of two actions
 * chosen by an int code. Code 0 returns the fragment's lifecycle owner through a static helper on
 * the fragment class. Any other code asks the fragment's controller to go back and returns Unit.
 */
package app.activation;

import app.branding.ComposeUtils;

import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentAction implements Function0 {
    /**
     * Selects the branch in invoke: only 0 is special, and every other value means go back.
     */
    public final int action;
    public final ActivationAccountRecoverPasswordFragment fragment;

    public FragmentAction(ActivationAccountRecoverPasswordFragment activationAccountRecoverPasswordFragment, int i) {
        this.action = i;
        this.fragment = activationAccountRecoverPasswordFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        ActivationAccountRecoverPasswordFragment activationAccountRecoverPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                return ActivationAccountRecoverPasswordFragment.lifecycleOwnerOf(activationAccountRecoverPasswordFragment);
            default:
                // The controller is looked up from the fragment at click time, not when the action
                // is built.
                ComposeUtils.controllerOf(activationAccountRecoverPasswordFragment).goBack();
                return Unit.INSTANCE;
        }
    }
}
