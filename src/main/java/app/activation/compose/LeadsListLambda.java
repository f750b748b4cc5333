/*
 * Captures four object slots plus a changed mask for one of eleven composable calls and replays
 * them as a Function2 of composer and changed value. invoke copies the fields into locals and
 * switches on id. Its casts decide what each slot must hold, so a constructor's slot layout and
 * the id it is paired with have to agree. Ids 0, 3, 4 and 8 also receive p2 and return their
 * callee's result; the others pass an updated mask and return Unit.
 */
package app.activation.compose;

import androidx.fragment.app.y0_2;

import app.branding.ApiConfig;
import app.branding.AnalyticsTracker;
import app.branding.BlockThemeColors;
import app.branding.ComposeUtils;
import app.branding.MeetingBookingComposables;

import app.capture.QrScanResult;
import app.capture.ui.UniversalCaptureSheetKt;

import app.db.task.CursorQueryHelper;

import app.feed.elements.ModeratorButton;

import app.card.config.MediaTextConfig;

import app.meeting.ui.LocationsState;

import app.ui.compose.ColorPalette;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;
import com.prirero.android.leads.list.presentation.LeadsListFragment;
import com.prirero.android.leads.list.presentation.LeadsListUiState;
import com.prirero.android.ui.livestream.compose.composables.CaptionsKt;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;
import com.prirero.android.ui.livestream.state.LiveUiState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import scope.ComposeScope;

import theme.ContentColors;

public final class LeadsListLambda implements Function2 {

    /**
     * Slots are typed Object because their meaning changes with id; id 2 expects a ModeratorButton
     * in target, for example, and id 5 a List.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Most branches set its low bit before updateChangedFlags, so 8 becomes 9.
     */
    public final int changed;
    public final int id;

    public LeadsListLambda(Object target, Object arg1, Object arg2, Object arg3, int changed, int id) {
        this.id = id;
        this.target = target;
        this.arg1 = arg1;
        this.arg3 = arg2;
        this.arg2 = arg3;
        this.changed = changed;
    }

    /**
     * Statically typed Function0 and Function third and fourth arguments make this form more
     * specific than the all-Object one.
     */
    public LeadsListLambda(Object target, Object arg1, Function0 arg2, Function arg3, int changed, int id) {
        this.id = id;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * The leading String lands in arg3, which branches 0, 1, 2 and 7 read as a String.
     */
    public LeadsListLambda(String arg3, Object target, Object arg1, Object arg2, int changed, int id) {
        this.id = id;
        this.arg3 = arg3;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }

    /**
     * Fixes id 2: invoke later passes scope, key, button and hidePrivateFeeds to
     * renderModeratorButton in that order, reading them from arg1, arg3, target and arg2.
     */
    public LeadsListLambda(ComposeScope scope, String key, ModeratorButton button, Function2 hidePrivateFeeds, int changed) {
        this.id = 2;
        this.arg1 = scope;
        this.arg3 = key;
        this.target = button;
        this.arg2 = hidePrivateFeeds;
        this.changed = changed;
    }

    /**
     * Fixes id 4 and stores lookup in arg1 and onScanClick in arg2; branch 4 reads arg2 before
     * arg1, so the footer receives onScanClick, lookup, retry.
     */
    public LeadsListLambda(LeadsListFragment fragment, Function0 onScanClick, Function0 lookup, Function0 retry, int changed) {
        this.id = 4;
        this.target = fragment;
        this.arg2 = onScanClick;
        this.arg1 = lookup;
        this.arg3 = retry;
        this.changed = changed;
    }
    @Override 
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changed = this.changed;
        int id = this.id;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        Object target = this.target;
        switch (id) {
            // These branches take the raw mask and p2 cast to Integer; a non-Integer p2 throws
            // ClassCastException.
            case 0: return LandingPageFragment.renderLeadsFooter((LandingPageFragment)target, (ComposeScope)arg1, (String)arg3, (Function0)arg2, changed, composer, (Integer)p2);
            case 1: {
                // Both arg3 and arg2 are read as Strings here, so a call built for id 1 must place
                // Strings in both.
                AnalyticsTracker.renderMediaText((String)arg3, (MediaTextConfig)target, (Function2)arg1, (String)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            case 2: {
                CursorQueryHelper.renderModeratorButton((ComposeScope)arg1, (String)arg3, (ModeratorButton)target, (Function2)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            case 3: return LeadsListFragment.renderLeadsContent((LeadsListFragment)target, (LeadsListUiState)arg1, (Function0)arg2, (Function0)arg3, changed, composer, (Integer)p2);
            case 4: return LeadsListFragment.renderLeadsFooter((LeadsListFragment)target, (Function0)arg2, (Function0)arg1, (Function0)arg3, changed, composer, (Integer)p2);
            case 5: {
                ApiConfig.renderInviteRecipients((List)target, (ColorPalette)arg1, (Function1)arg3, (Function1)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            case 6: {
                MeetingBookingComposables.LocationsSection((LocationsState)target, (Function1)arg1, (Function0)arg2, (Function1)arg3, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            case 7: {
                MeetingBookingComposables.AlternativeTimeslots((String)arg3, (List)target, (LocationsState)arg1, (Function0)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            case 8: return CaptionsKt.recomposeCaptionsBottomSheet((ContentColors)target, (LiveUiState.Studio)arg1, (LiveStreamViewState)arg3, (List)arg2, changed, composer, (Integer)p2);
            case 9: {
                // This branch and the default apply the same casts to arg1, arg3 and arg2 and
                // differ only in the target type.
                UniversalCaptureSheetKt.captureSheetFor((BlockThemeColors)target, (androidx.compose.material.l_2)arg1, (y0_2)arg3, (Function0)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
            // Covers id 10 and any other unmatched id, such as 42 or -1.
            default: {
                UniversalCaptureSheetKt.captureSheet((QrScanResult)target, (androidx.compose.material.l_2)arg1, (y0_2)arg3, (Function0)arg2, composer, ComposeUtils.updateChangedFlags(changed|1));
                return Unit.INSTANCE;
            }
        }
    }
}
