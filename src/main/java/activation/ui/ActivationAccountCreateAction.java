/*
 * Adapts a fragment to a no-argument Kotlin function whose behaviour depends on an integer type:
 * type 0 returns the fragment's lazily provided value, while any other type navigates back and
 * returns Unit.
 */
package activation.ui;

import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateFragment;

import app.branding.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationAccountCreateAction implements Function0 {
    public final int type;
    public final ActivationAccountCreateFragment fragment;

    public ActivationAccountCreateAction(ActivationAccountCreateFragment activationAccountCreateFragment, int i) {
        this.type = i;
        this.fragment = activationAccountCreateFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 is a distinct case, so types 1 and 7 both navigate back.
        switch (this.type) {
            case 0:
                return ActivationAccountCreateFragment.provideLazyValue(this.fragment);
            default:
                ComposeUtils.navigatorOf(this.fragment).navigateBack();
                return Unit.INSTANCE;
        }
    }
}
