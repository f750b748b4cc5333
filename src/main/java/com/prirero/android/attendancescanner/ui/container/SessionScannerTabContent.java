/*
 * Packages a ComposableForTab call and its captured arguments as a Compose Function2, invoked with
 * the Composer and a changed value. The constructor used sets the selector: 0 renders a session
 * scanner tab through SessionCheckInFragmentKt, and 1 renders a lead details tab through
 * LeadDetailsFragmentKt. The shared fields are typed loosely (Enum, Object) so both cases fit, and
 * invoke casts them back according to the selector.
 */
package com.prirero.android.attendancescanner.ui.container;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import app.branding.ComposeUtils;

import com.prirero.android.attendancescanner.ui.SessionCheckInUiState;
import com.prirero.android.attendancescanner.ui.SessionScannerTab;
import com.prirero.android.leads.details.presentation.LeadDetailsFragmentKt;
import com.prirero.android.leads.details.presentation.LeadDetailsTab;
import com.prirero.android.leads.details.presentation.LeadDetailsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionScannerTabContent implements Function2 {
    public final int selector;
    public final Enum tab;
    public final Object uiState;
    /**
     * Holds a PagerState for selector 0 and a Function2 for selector 1, and its position in the
     * argument list differs between the two calls.
     */
    public final Object content;
    public final Function1 onItemClick;
    public final Function1 onTabChange;
    public final Function1 onBack;
    /**
     * Captured at construction. Invoke ignores its own second argument and sets the lowest bit of
     * these flags before passing them through ComposeUtils.updateChangedFlags, so 4 becomes 5 and
     * 5 stays 5.
     */
    public final int changedFlags;

    /**
     * Selector 0: content holds the pager state and is passed on as the PagerState.
     */
    public SessionScannerTabContent(SessionScannerTab sessionScannerTab, SessionCheckInUiState sessionCheckInUiState, PagerState pagerState, Function1 onItemClick, Function1 onTabChange, Function1 onBack, int changedFlags) {
        this.selector = 0;
        this.tab = sessionScannerTab;
        this.uiState = sessionCheckInUiState;
        this.content = pagerState;
        this.onItemClick = onItemClick;
        this.onTabChange = onTabChange;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.selector;
        Object content = this.content;
        Object uiState = this.uiState;
        Enum tab = this.tab;
        switch (i) {
            case 0:
                SessionCheckInFragmentKt.ComposableForTab((SessionScannerTab) tab, (SessionCheckInUiState) uiState, (PagerState) content, this.onItemClick, this.onTabChange, this.onBack, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LeadDetailsFragmentKt.ComposableForTab((LeadDetailsTab) tab, (LeadDetailsUiState) uiState, this.onItemClick, this.onTabChange, (Function2) content, this.onBack, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Selector 1: content takes the Function2, which the lead details call receives after
     * onTabChange rather than after uiState.
     */
    public SessionScannerTabContent(LeadDetailsTab leadDetailsTab, LeadDetailsUiState leadDetailsUiState, Function1 onItemClick, Function1 onTabChange, Function2 function2, Function1 onBack, int changedFlags) {
        this.selector = 1;
        this.tab = leadDetailsTab;
        this.uiState = leadDetailsUiState;
        this.onItemClick = onItemClick;
        this.onTabChange = onTabChange;
        this.content = function2;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }
}
