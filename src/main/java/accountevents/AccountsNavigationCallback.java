/*
 * Two no-argument callbacks for an AccountsFragment in one Function0. Variant 0 returns the
 * fragment's view-model factory, and any other variant pops the navigation back stack and then
 * asks the hosting activity for portrait orientation.
 */
package accountevents;

import android.app.Activity;

import app.branding.ComposeUtils;

import com.prirero.android.events.accounts.presentation.AccountsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountsNavigationCallback implements Function0 {
    public final int variant;
    public final AccountsFragment fragment;

    public AccountsNavigationCallback(AccountsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AccountsFragment.viewModelFactory(this.fragment);
            default:
                AccountsFragment accountsFragment = this.fragment;
                ComposeUtils.findNavController(accountsFragment).popBackStack();
                Activity activity = accountsFragment.getActivity();
                // getActivity returns null when the fragment is not attached to an activity, so
                // the orientation request is skipped instead of throwing.
                if (activity != null) {
                    // Back to portrait orientation.
                    activity.setRequestedOrientation(1);
                }
                return Unit.INSTANCE;
        }
    }
}
