/*
 * Sends one of eighteen composable content bodies through a single Function2, chosen by variant.
 * Each instance captures a receiver, an argument and a changed-flags int. Compose later calls
 * invoke with the Composer and an Integer, and the captured values are cast to the types the
 * chosen branch expects. Variants 1, 3, 4 and 5 call the composable directly, set bit 0 of the
 * stored flags, pass them through ComposeUtils.updateChangedFlags and return Unit. The other
 * variants hand everything, including the raw Integer, to a helper and return its result.
 */
package accountevents;

import app.branding.AnalyticsTracker;
import app.branding.AppHelpers;
import app.branding.ComposeUtils;
import app.branding.DimensionUtils;
import app.card.config.ImageConfig;
import app.db.task.CursorQueryHelper;
import app.feed.AuthorViewModel;
import app.feed.elements.ModeratorButtons;

import appearance.ContentColors;

import feed.blocks.EmptyBlock;

import com.prirero.android.events.accounts.presentation.AccountEventsFragment;
import com.prirero.android.homefeed.BlockedUserFragment;
import com.prirero.android.leads.details.presentation.composables.LeadHeaderKt;
import com.prirero.android.leads.list.presentation.LeadsListFragment;
import com.prirero.android.leads.list.presentation.LeadsListUiState;
import com.prirero.android.leads.lookup.search.presentation.LeadLookupFragment;
import com.prirero.android.leads.lookup.search.presentation.LeadLookupUiState;
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment;
import com.prirero.android.ui.diagnostics.DiagnosticsActivity;
import com.prirero.android.ui.diagnostics.DiagnosticsRow;
import com.prirero.android.ui.livestream.compose.composables.CaptionsKt;
import com.prirero.android.ui.livestream.compose.composables.PagerKt;
import com.prirero.android.ui.livestream.compose.composables.PlayerKt;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;
import com.prirero.android.ui.livestream.state.LiveUiState;
import com.prirero.android.ui.livestream.state.StreamOverrideUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import sessiondetails.SessionDetailsState;

public final class ComposeContentLambda implements Function2 {
    /**
     * Values 0 to 16 pick explicit cases, and every other value falls to the default player-pager
     * branch. An out-of-range variant is therefore not rejected but renders that pager.
     */
    public final int variant;
    /**
     * Its type depends on the variant. A mismatch between the variant and the captured objects
     * only shows up as a ClassCastException when invoke runs.
     */
    public final Object receiver;
    public final Object argument;
    /**
     * Helper branches receive these flags exactly as they were captured.
     */
    public final int changedFlags;

    /**
     * Arguments arrive in the order receiver, argument, flags, variant. The second constructor
     * below takes the argument string first and the receiver last.
     */
    public ComposeContentLambda(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.receiver = obj;
        this.argument = obj2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return AccountEventsFragment.invokeDeleteAccountDialog((AccountEventsFragment) this.receiver, (String) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 1:
                // Here the String sits in argument and the callback in receiver, which matches the
                // layout of the second constructor.
                String str = (String) this.argument;
                Function0 function0 = (Function0) this.receiver;
                // For example, captured flags of 6 become 7 before updateChangedFlags sees them,
                // and flags that already have bit 0 set pass through unchanged.
                AppHelpers.AccountRow(str, function0, (Composer) obj, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                return BlockedUserFragment.blockedUserContentAction((BlockedUserFragment) this.receiver, (AuthorViewModel) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 3:
                String str3 = (String) this.argument;
                ImageConfig imageConfig = (ImageConfig) this.receiver;
                AnalyticsTracker.ImageHeader(str3, imageConfig, (Composer) obj, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                // The roles here are the reverse of cases 1 and 3: the block is the receiver and
                // the nested content lambda is the argument.
                EmptyBlock emptyBlock = (EmptyBlock) this.receiver;
                Function2 function2 = (Function2) this.argument;
                DimensionUtils.BlockContent(emptyBlock, function2, (Composer) obj, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ModeratorButtons moderatorButtons = (ModeratorButtons) this.receiver;
                Function2 function22 = (Function2) this.argument;
                CursorQueryHelper.ButtonsContent(moderatorButtons, function22, (Composer) obj, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                return LeadHeaderKt.infoTextLambda((ContentColors) this.receiver, (String) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 7:
                return LeadsListFragment.renderLeadsListContent((LeadsListFragment) this.receiver, (LeadsListUiState) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 8:
                return LeadsListFragment.renderLeadsListHeader((LeadsListFragment) this.receiver, (String) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 9:
                return LeadLookupFragment.renderLeadLookupContent((LeadLookupFragment) this.receiver, (LeadLookupUiState) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 10:
                return SessionDetailsFragment.renderSessionDetailsContent((SessionDetailsFragment) this.receiver, (SessionDetailsState) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 11:
                return DiagnosticsActivity.recomposeDataRowView((DiagnosticsActivity) this.receiver, (DiagnosticsRow.DataRow) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 12:
                // The List is cast raw, so its element types are not checked at this point.
                return CaptionsKt.recomposeCaptions((LiveStreamViewState) this.receiver, (List) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 13:
                return CaptionsKt.recomposeBottomSheetTopBar((LiveUiState.Studio) this.receiver, (Function0) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 14:
                return PagerKt.tabsWithFlags((List) this.receiver, (androidx.compose.foundation.pager.PagerState) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 15:
                return PagerKt.streamToggleWithFlags((StreamOverrideUiState) this.receiver, (Function0) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 16:
                return PlayerKt.recomposePlayerOverlay((ContentColors) this.receiver, (Function0) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
            default:
                return PlayerKt.recomposePlayerPager((ContentColors) this.receiver, (androidx.compose.foundation.pager.PagerState) this.argument, this.changedFlags, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Suits branches whose argument is a String (branches 0, 1, 3, 6 and 8 cast it that way). The
     * string goes to argument and obj goes to receiver.
     */
    public ComposeContentLambda(String str, int i, int i2, Object obj) {
        this.variant = i2;
        this.argument = str;
        this.receiver = obj;
        this.changedFlags = i;
    }
}
