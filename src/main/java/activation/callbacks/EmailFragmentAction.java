package activation.callbacks;

import app.branding.ComposeUtils;

import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callbacks for ActivationEmailFragment, selected by type.
 */
public final class EmailFragmentAction implements Function0 {

    public final int type;
    public final ActivationEmailFragment fragment;

    /**
     * Constructor
     *
     * @param type The type of action to be taken
     * @param fragment The current fragment
     */
    public EmailFragmentAction(final ActivationEmailFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Type 0 returns whatever handleAction returns. Every other type, including negative
        // values, navigates back and returns Unit.
        switch (this.type) {
            case 0:
                return ActivationEmailFragment.handleAction(this.fragment);
            default:
                ComposeUtils.findController(this.fragment).goBack();
                return Unit.INSTANCE;
        }
    }
}
