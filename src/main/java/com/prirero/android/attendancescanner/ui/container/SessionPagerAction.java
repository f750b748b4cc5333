package com.prirero.android.attendancescanner.ui.container;

import androidx.compose.foundation.pager.d_2;
import androidx.compose.material.j0_2;

import com.prirero.android.attendancescanner.ui.BottomSheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Function0 shared by two actions. The constructor used fixes the selector, and the same fields
 * hold different types for each selector.
 */
public final class SessionPagerAction implements Function0 {
    public final int selector;
    public final j0_2 sheetState;
    public final CoroutineScope scope;
    public final Object pagerState;
    public final Object owner;

    /**
     * Sets selector 0. The pager state is stored as Object and cast to d_2 on invoke, so it must
     * be one.
     */
    public SessionPagerAction(j0_2 sheetState, CoroutineScope coroutineScope, androidx.compose.foundation.pager.a_2 pagerState, SessionCheckInFragment sessionCheckInFragment) {
        this.selector = 0;
        this.sheetState = sheetState;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.owner = sessionCheckInFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        CoroutineScope coroutineScope = this.scope;
        j0_2 sheetState = this.sheetState;
        Object owner = this.owner;
        Object pagerState = this.pagerState;
        // Selector 0 reads pagerState as d_2 and owner as the fragment. Selector 1 reads
        // pagerState as a Function2 and owner as a BottomSheetState.
        switch (i) {
            case 0:
                return SessionCheckInFragment$onCreateView$1$1.handleBackPressed(sheetState, coroutineScope, (d_2) pagerState, (SessionCheckInFragment) owner);
            default:
                return SessionCheckInFragment$onCreateView$1$1$3$1$1.onRegisterPaxClicked((Function2) pagerState, (BottomSheetState) owner, coroutineScope, sheetState);
        }
    }

    /**
     * Sets selector 1; pagerState and owner carry the callback and sheet state here.
     */
    public SessionPagerAction(Function2 function2, BottomSheetState bottomSheetState, CoroutineScope coroutineScope, j0_2 sheetState) {
        this.selector = 1;
        this.pagerState = function2;
        this.owner = bottomSheetState;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }
}
