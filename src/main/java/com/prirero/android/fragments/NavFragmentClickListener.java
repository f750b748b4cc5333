/*
 * Click listener routed by kind. Kind 0 removes filters on a ListNavFragment, and any other kind
 * handles a play icon click on a MediaNavFragment. Both static handlers receive the fragment and
 * the clicked view.
 */
package com.prirero.android.fragments;

import android.view.View;

public final class NavFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final CoreFragment fragment;

    public NavFragmentClickListener(CoreFragment coreFragment, int i) {
        this.kind = i;
        this.fragment = coreFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CoreFragment coreFragment = this.fragment;
        // The fragment is cast according to kind, so a kind paired with the wrong fragment type
        // throws ClassCastException on click.
        switch (i) {
            case 0:
                ListNavFragment.onRemoveFiltersClicked((ListNavFragment) coreFragment, view);
                return;
            default:
                MediaNavFragment.onPlayIconClicked((MediaNavFragment) coreFragment, view);
                return;
        }
    }
}
