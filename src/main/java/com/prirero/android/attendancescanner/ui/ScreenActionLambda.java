/*
 * Puts eleven Compose calls behind one two-argument callback, chosen by kind; any kind other than
 * 0 to 9 takes the default branch. Three untyped slots and a changed mask are stored at
 * construction and cast per kind in invoke. Kinds 0, 2, 3 and 7 to 10 hand the Composer and boxed
 * flags to a static helper and return its result. Kinds 1, 4, 5 and 6 call their target inline and
 * return Unit.
 */
package com.prirero.android.attendancescanner.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.branding.x_2;

import com.prirero.android.events.accounts.presentation.AccountEventsFragment;
import com.prirero.android.homefeed.HomeFeedComposeFragment;
import com.prirero.android.ui.diagnostics.DiagnosticsActivity;
import com.prirero.android.ui.diagnostics.DiagnosticsRow;
import com.prirero.android.ui.diagnostics.DiagnosticsSection;
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import feed.blocks.p_2;

public final class ScreenActionLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * This general constructor takes changed, then kind, then the three slots, unlike the sibling
     * classes that take kind last. The four-argument constructor below fixes kind at 1.
     */
    public ScreenActionLambda(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The fields are read into locals once, and each branch casts from them.
        int $changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            // Kind 0 expects two Lists followed by a Function1.
            case 0:
                return SearchTabKt.recomposeParticipantList((List) first, (List) second, (Function1) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 1:
                // Kinds 1, 4, 5 and 6 call their target directly. The incoming flags are only
                // unboxed, which throws if they are null, and $changed | 1 is passed through
                // updateChangedFlags. For example, 4 becomes 5.
                String searchText = (String) second;
                // Kind 1 reads the participant list from first and the search text from second,
                // the reverse of how the four-argument constructor lists its parameters.
                List participants = (List) first;
                Function1 onAction = (Function1) third;
                ((Integer) changedFlags).intValue();
                a0.i_2.e(searchText, participants, onAction, (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 2:
                // Kind 2 expects an AccountEventsFragment and two Strings; kind 3 expects a
                // HomeFeedComposeFragment, a p_2 and a String.
                return AccountEventsFragment.invokeDeleteEventDialog((AccountEventsFragment) first, (String) second, (String) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 3:
                return HomeFeedComposeFragment.composeItem((HomeFeedComposeFragment) first, (p_2) second, (String) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 4:
                // Kind 4 reads its slots as no.e_2, a Function2 and a String, then calls x_2.F.
                no.e_2 element = (no.e_2) first;
                Function2 onAction2 = (Function2) second;
                String userId = (String) third;
                ((Integer) changedFlags).intValue();
                x_2.F(element, onAction2, userId, (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 5:
                // Kind 5 reads a Sequence, an oo.a_2 and a Function2 for x_2.d.
                Sequence tags = (Sequence) first;
                oo.a_2 carouselConfig = (oo.a_2) second;
                Function2 onAction3 = (Function2) third;
                ((Integer) changedFlags).intValue();
                x_2.d(tags, carouselConfig, onAction3, (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 6:
                // Kind 6 reads a String, an oo.i_2 and a String for x_2.i.
                String str = (String) first;
                oo.i_2 textConfig = (oo.i_2) second;
                String str2 = (String) third;
                ((Integer) changedFlags).intValue();
                x_2.i(str, textConfig, str2, (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 7:
                // Kinds 7 to 9 and the default all expect a DiagnosticsActivity in first and route
                // to one of its static helpers. Each passes the DiagnosticsActivity as the
                // helper's first argument.
                return DiagnosticsActivity.recomposeToComposable((DiagnosticsActivity) first, (DiagnosticsRow) second, (DiagnosticsViewModel) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 8:
                return DiagnosticsActivity.recomposeDiagnosticsSectionView((DiagnosticsActivity) first, (DiagnosticsSection) second, (DiagnosticsViewModel) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 9:
                return DiagnosticsActivity.recomposeDropdownItem((DiagnosticsActivity) first, (String) second, (Function1) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            default:
                // The default expects a DiagnosticsRow.DropdownRow and a Function1, so a kind
                // outside 0 to 9 that holds other types fails here.
                return DiagnosticsActivity.recomposeDropdownRowView((DiagnosticsActivity) first, (DiagnosticsRow.DropdownRow) second, (Function1) third, $changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
        }
    }

    /**
     * Builds a kind 1 instance, storing participants in first and searchText in second to match
     * the casts in the kind 1 branch.
     */
    public ScreenActionLambda(String searchText, List participants, Function1 function1, int changed) {
        this.kind = 1;
        this.second = searchText;
        this.first = participants;
        this.third = function1;
        this.changed = changed;
    }
}
