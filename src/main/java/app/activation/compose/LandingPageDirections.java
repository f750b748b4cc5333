/*
 * Builds navigation targets that pair a destination action id with an argument Bundle, both
 * exposed through NavDirections for the navigation component. Each constructor picks one
 * destination: account events, the landing page, accounts or offline home, or the event list. Both
 * getters return the fields set at construction.
 */
package app.activation.compose;

import android.os.Bundle;

import com.jnj.prirero.events.R;
import com.prirero.android.events.accounts.presentation.AccountEventsFragment;
import com.prirero.android.events.accounts.presentation.AccountsFragment;
import com.prirero.android.events.eventlist.presentation.EventListFragment;

import kotlin.TuplesKt;

import androidx.navigation.NavDirections;

import text.StringTable;

public final class LandingPageDirections implements NavDirections {

    public final int actionId;
    public final Bundle arguments;

    /**
     * The account string is stored as given under the account key, next to fullscreen true and
     * with_toolbar false.
     */
    public LandingPageDirections(String account) {
        this.actionId = R.id.to_fragment_account_events;
        AccountEventsFragment.Companion.getClass();
        this.arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("fullscreen", Boolean.TRUE),
                TuplesKt.to("with_toolbar", Boolean.FALSE), TuplesKt.to("account", account));
    }

    public LandingPageDirections(boolean shouldShowBackIcon) {
        this.actionId = R.id.to_fragment_landing;
        this.arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("LandingPageFragment#shouldShowBackIcon", shouldShowBackIcon));
    }

    /**
     * Only type 4 leads to offline home with an empty Bundle; any other value, such as 0 or 5,
     * opens accounts with two boolean entries.
     */
    public LandingPageDirections(int type) {
        if (type != 4) {
            this.actionId = R.id.to_fragment_accounts;
            AccountsFragment.Companion.getClass();
            this.arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to(StringTable.get(4739), Boolean.TRUE), TuplesKt.to("with_toolbar", Boolean.FALSE));
        } else {
            this.arguments = new Bundle(0);
            this.actionId = R.id.to_fragment_offline_home;
        }
    }

    /**
     * Java overload resolution keeps this two-boolean form apart from the single-boolean landing
     * constructor.
     */
    public LandingPageDirections(boolean showBackIcon, boolean fromActivation) {
        this.actionId = R.id.to_fragment_event_list;
        EventListFragment.Companion.getClass();
        this.arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("fullscreen", Boolean.TRUE),
                TuplesKt.to("with_toolbar", Boolean.FALSE), TuplesKt.to("EventListFragment#showBackIcon", showBackIcon), TuplesKt.to("EventListFragment#fromActivation", fromActivation));
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        return this.arguments;
    }
}
