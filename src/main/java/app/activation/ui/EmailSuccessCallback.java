/*
 * Function0 callback for the email success fragment whose action depends on variant: 0 returns
 * whatever ActivationEmailSuccessFragment.invokeAction yields for the fragment, and any other
 * value navigates up through the fragment's nav controller.
 */
package app.activation.ui;

import app.branding.ComposeUtils;

import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmailSuccessCallback implements Function0 {
    public final int variant;
    public final ActivationEmailSuccessFragment fragment;

    public EmailSuccessCallback(ActivationEmailSuccessFragment activationEmailSuccessFragment, int i) {
        this.variant = i;
        this.fragment = activationEmailSuccessFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ActivationEmailSuccessFragment.invokeAction(this.fragment);
            default:
                // The result of navigateUp is discarded and Unit is returned instead.
                ComposeUtils.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
