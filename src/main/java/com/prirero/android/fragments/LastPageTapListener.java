/*
 * On a view click, runs the nav document's event specs for LastPageTap on the fragment, with a
 * fresh RenderValues for each click.
 */
package com.prirero.android.fragments;

import android.view.View;

import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

public final class LastPageTapListener implements View.OnClickListener {

    public final NavFragment fragment;
    public final NavDoc navDoc;

    public LastPageTapListener(NavFragment navFragment, NavDoc navDoc) {
        this.fragment = navFragment;
        this.navDoc = navDoc;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.executeEvents(this.navDoc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
    }
}
