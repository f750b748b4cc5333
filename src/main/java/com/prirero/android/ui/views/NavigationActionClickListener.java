/*
 * Routes a click to one of two static BlocksListFragmentView handlers, chosen by the selector
 * fixed at construction, passing the stored action and the clicked view.
 */
package com.prirero.android.ui.views;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationActionClickListener implements View.OnClickListener {

    public final int selector;

    public final NavigationBarAction action;

    public NavigationActionClickListener(NavigationBarAction action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 goes to onNavigationActionClick; any other value, such as 1 or -1, falls
        // through to onPostButtonClick.
        switch (selector) {
            case 0 :
                BlocksListFragmentView.onNavigationActionClick(action, view);
                return;

            default :
                BlocksListFragmentView.onPostButtonClick(action, view);
                break;
        }
    }
 }
