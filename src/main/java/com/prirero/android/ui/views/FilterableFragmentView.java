/*
 * Base for nav fragment views that can be narrowed by a filters document, tying together the
 * NavDoc type and the filterable fragment type.
 */
package com.prirero.android.ui.views;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

public abstract class FilterableFragmentView<ND extends NavDoc, F extends FilterableNavFragment> extends
        NavFragmentView<ND, F> {

    public FilterableFragmentView(F fragment, ND navDoc, View fragmentView) {
        super(fragment, navDoc, fragmentView);
    }

    /**
     * Each subclass applies the given filters to its own content.
     */
    public abstract void filter(FiltersDocument filters);
}
