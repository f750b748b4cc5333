/*
 * Puts one of three no-argument actions on a capture fragment behind a single Function0, with the
 * action chosen by the kind given at construction.
 */
package app.capture.ui;

import app.branding.ComposeUtils;

import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CaptureFragmentLambda implements Function0 {
    public final UniversalCaptureFragment fragment;
    /**
     * 0 builds the view model factory, 1 reloads the view model, and any other value pops the
     * navigation back stack.
     */
    public final int kind;

    public CaptureFragmentLambda(UniversalCaptureFragment universalCaptureFragment, int kind) {
        this.kind = kind;
        this.fragment = universalCaptureFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UniversalCaptureFragment universalCaptureFragment = this.fragment;
                // This is the only branch that returns a real value, the factory. The other
                // branches return Unit.
                return UniversalCaptureFragment.createViewModelFactory(universalCaptureFragment);
            case 1:
                UniversalCaptureFragment universalCaptureFragment2 = this.fragment;
                universalCaptureFragment2.getViewModel().reload();
                return Unit.INSTANCE;
            default:
                UniversalCaptureFragment universalCaptureFragment3 = this.fragment;
                // Kinds above 1 and negative kinds all take this branch.
                ComposeUtils.navController(universalCaptureFragment3).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
