package com.prirero.android.attendancescanner.ui.container;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material.ModalBottomSheetState;

import com.prirero.android.attendancescanner.ui.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Function0 shared by two actions. The constructor used fixes the selector, and the same fields
 * hold different types for each selector.
 */
public final class SessionPagerAction implements Function0 {
    public final int selector;
    public final ModalBottomSheetState sheetState;
    public final CoroutineScope scope;
    public final Object pagerState;
    public final Object owner;

    /**
     * Sets selector 0. The pager state is stored as Object and cast to PagerState on invoke, so it must
     * be one.
     */
    public SessionPagerAction(ModalBottomSheetState sheetState, CoroutineScope coroutineScope, PagerState pagerState, SessionCheckInFragment sessionCheckInFragment) {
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
        ModalBottomSheetState sheetState = this.sheetState;
        Object owner = this.owner;
        Object pagerState = this.pagerState;
        // Selector 0 reads pagerState as a PagerState and owner as the fragment. Selector 1 reads
        // pagerState as a Function2 and owner as a BottomSheetState.
        switch (i) {
            case 0:
                SessionCheckInFragment.handleBackPressed(sheetState, coroutineScope, (PagerState) pagerState, (SessionCheckInFragment) owner);
                return Unit.INSTANCE;
            default:
                SessionCheckInFragment.onRegisterPaxClicked((Function2) pagerState, (BottomSheetState) owner, coroutineScope, sheetState);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets selector 1; pagerState and owner carry the callback and sheet state here.
     */
    public SessionPagerAction(Function2 function2, BottomSheetState bottomSheetState, CoroutineScope coroutineScope, ModalBottomSheetState sheetState) {
        this.selector = 1;
        this.pagerState = function2;
        this.owner = bottomSheetState;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }
}
