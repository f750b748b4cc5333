/*
 * Defers one of three list-rendering composable calls, picked by caseId, holding their arguments
 * in five untyped slots whose required types depend on the case. invoke treats its first argument
 * as the Composer. Cases 0 and 2 set bit 0 of changedFlags, pass it through
 * ComposeUtils.updateChangedFlags and return Unit. Case 1 instead hands the raw changedFlags and
 * the second invoke argument, cast to Integer, to LeadsListFragment.leadsListContent and returns
 * its result.
 */
package app.ui.compose2;

import com.prirero.android.leads.list.presentation.LeadsListFragment;
import com.prirero.android.leads.list.presentation.LeadsListUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.branding.ComposeUtils;
import app.branding.MeetingBookingComposables;
import app.meeting.ui.LocationsState;
import paging.compose.PagingStateHolder;
import androidx.compose.runtime.Composer;

public final class DeferredListLambda implements Function2 {
    /** Selects which composable call invoke performs. */
    public final int caseId;
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The general constructor takes the five slots, then changedFlags, then caseId.
     */
    public DeferredListLambda(
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth,
            int changedFlags,
            int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (caseId) {
            case 0:
                Function0 listState = (Function0) first;
                Function0 params = (Function0) second;
                Function2 root = (Function2) third;
                List sections = (List) fourth;
                androidx.fragment.app.a0_2 actions = (androidx.fragment.app.a0_2) fifth;
                com.bumptech.glide.e_2.a(listState, params, root, sections, actions, (Composer) composer,
                        ComposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LeadsListFragment fragment = (LeadsListFragment) first;
                LeadsListUiState uiState = (LeadsListUiState) second;
                CoroutineScope scope = (CoroutineScope) third;
                PagingStateHolder pagingState = (PagingStateHolder) fourth;
                // Both fourth and fifth must hold PagingStateHolder instances, and they are passed
                // as separate arguments.
                PagingStateHolder pagingState_ = (PagingStateHolder) fifth;
                return LeadsListFragment.leadsListContent(
                        fragment,
                        uiState,
                        scope,
                        pagingState,
                        pagingState_,
                        changedFlags,
                        (Composer) composer,
                        (Integer) changed
                );
            // caseId 2 and any value other than 0 or 1 run LocationList, which reads the slots out
            // of order: fourth, second, third, fifth, then first.
            default:
                List items = (List) fourth;
                Function1 onLocationClick = (Function1) second;
                LocationsState state = (LocationsState) third;
                String predicate = (String) fifth;
                Function0 onLocateOnMap = (Function0) first;
                MeetingBookingComposables.LocationList(items, onLocationClick, state, predicate,
                        onLocateOnMap, (Composer) composer, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseId at 2 and stores each typed argument in the slot the default branch reads it
     * from, so items go to fourth and onLocateOnMap goes to first. Swapping slots here breaks the
     * casts in invoke.
     */
    public DeferredListLambda(List fourth, Function1 second, LocationsState third, String fifth, Function0 first,
            int changedFlags) {
        this.caseId = 2;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.changedFlags = changedFlags;
    }
}
