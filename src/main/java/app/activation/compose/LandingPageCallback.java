/*
 * Binds a landing fragment to one of three no-argument actions chosen by id: 0 and 1 delegate to
 * static fragment methods and return their result, and any other id finishes the hosting activity
 * and returns Unit.
 */
package app.activation.compose;

import app.branding.ComposeUtils;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LandingPageCallback implements Function0 {

    public final LandingPageFragment fragment;
    public final int id;

    public LandingPageCallback(LandingPageFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Unit result = Unit.INSTANCE;
        int id = this.id;
        switch (id) {
            case 0: return LandingPageFragment.scanButtonClick(this.fragment);
            case 1: return LandingPageFragment.onCreateViewLifecycleOwner(this.fragment);
            default:
                ComposeUtils.getHostActivity(this.fragment).finish();
                return result;
        }
    }
}
