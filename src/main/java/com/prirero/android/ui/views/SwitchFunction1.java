/*
 * Kotlin Function1 that forwards its argument to one of two static handlers chosen by the
 * selector, casting both the stored target and the argument.
 */
package com.prirero.android.ui.views;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1 {

    public final int selector;

    public final Object target;

    public SwitchFunction1(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (selector) {
            case 0 :
                // Selector 0 expects a View target and a Throwable argument; other values expect a
                // ConversationDetailsFragmentView and a String.
                return BlocksFragmentView.enableViewOnFailure((View) target, (Throwable) o);

            default :
                return ConversationDetailsFragmentView.searchFromInput((ConversationDetailsFragmentView) target, (String) o);
        }
    }
 }
