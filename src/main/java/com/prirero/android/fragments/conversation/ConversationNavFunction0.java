/*
 * Supplies values for conversation fragments as a no-argument Kotlin function, choosing by kind
 * between ConversationNavFragment's createAdapter$lambda$0 and viewModel_delegate$lambda$1 and
 * NewMessageNavFragment's viewModel_delegate$lambda$3.
 */
package com.prirero.android.fragments.conversation;

import com.prirero.android.fragments.NavFragment;

import kotlin.jvm.functions.Function0;

public final class ConversationNavFunction0 implements Function0 {

    // Selects which target the call is dispatched to.
    public final int kind;

    /**
     * Typed as the shared NavFragment base; kinds 0 and 1 need a ConversationNavFragment and any
     * other kind a NewMessageNavFragment, or the cast in invoke throws ClassCastException.
     */
    public final NavFragment fragment;

    public ConversationNavFunction0(NavFragment navFragment, int kind) {
        this.kind = kind;
        this.fragment = navFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        NavFragment navFragment = this.fragment;
        switch (kind) {
            case 0: {
                return ConversationNavFragment.createAdapter$lambda$0((ConversationNavFragment) navFragment);
            }
            case 1: {
                return ConversationNavFragment.viewModel_delegate$lambda$1((ConversationNavFragment) navFragment);
            }
            default: {
                return NewMessageNavFragment.viewModel_delegate$lambda$3((NewMessageNavFragment) navFragment);
            }
        }
    }
}
