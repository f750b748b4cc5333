/*
 * Adapts one of several composable calls to a Function2 of composer and changed value, selected by
 * the id given at construction. target holds the object passed to the chosen call, and arg the
 * caller's changed mask. Ids 0, 3, 5 and 7 return their callee's result, while ids 4, 6 and the
 * default return Unit.
 */
package app.activation.compose;

import app.branding.AppHelpers;
import app.branding.AnalyticsTracker;
import app.branding.ComposeUtils;
import app.branding.ResultHolderComposables;

import app.menu.RowComposables;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;
import com.prirero.android.leads.lookup.results.presentation.LeadLookupResultsFragment;
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment;
import com.prirero.android.spotmanmenu.rows.HeaderRow;
import com.prirero.android.ui.livestream.compose.composables.PollingKt;
import com.prirero.android.ui.livestream.state.PollUiState;

import holder.ResultHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LandingPageLambda implements Function2 {

    public final Object target;
    public final int arg;
    public final int id;

    /**
     * Parameter order is mask, id, target, unlike the field order; an id paired with the wrong
     * target type surfaces as a ClassCastException when invoke runs.
     */
    public LandingPageLambda(int arg, int id, Object target) {
        this.id = id;
        this.target = target;
        this.arg = arg;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int id = this.id;
        switch (id) {
            // These static entry points receive p2 as an Integer along with the raw mask; the
            // branches that return Unit instead pass arg|1 through updateChangedFlags and drop p2.
            case 0: return LandingPageFragment.scanButtonLambda((LandingPageFragment)this.target, this.arg, composer, (Integer)p2);
            case 1: {
                androidx.fragment.app.r_2.w(this.target);
                AnalyticsTracker.trackEvent(composer, ComposeUtils.updateChangedFlags(this.arg|1));
                throw null;
            }
            case 2: {
                androidx.fragment.app.r_2.w(this.target);
                AnalyticsTracker.trackScreen(composer, ComposeUtils.updateChangedFlags(this.arg|1));
                throw null;
            }
            case 3: return LeadLookupResultsFragment.renderPreview((LeadLookupResultsFragment)this.target, this.arg, composer, (Integer)p2);
            case 4: {
                AppHelpers.ActionButton((Function0)this.target, composer, ComposeUtils.updateChangedFlags(this.arg|1));
                return Unit.INSTANCE;
            }
            case 5: return SpotManMenuComposeFragment.invokeCenteredProgressIndicator((SpotManMenuComposeFragment)this.target, this.arg, composer, (Integer)p2);
            case 6: {
                RowComposables.renderHeaderRow((HeaderRow)this.target, composer, ComposeUtils.updateChangedFlags(this.arg|1));
                return Unit.INSTANCE;
            }
            case 7: return PollingKt.renderPoll((PollUiState)this.target, this.arg, composer, (Integer)p2);
            // Runs for id 8 and any other unmatched id, such as -1, so target must then be a
            // ResultHolder.
            default: {
                ResultHolderComposables.renderResultHolder((ResultHolder)this.target, composer, ComposeUtils.updateChangedFlags(this.arg|1));
                return Unit.INSTANCE;
            }
        }
    }
}
