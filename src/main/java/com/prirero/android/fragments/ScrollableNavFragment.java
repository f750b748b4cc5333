package com.prirero.android.fragments;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.views.NavFragmentView;

/** Base of the nav screens that show a scrolling list; the scroll-to-top broadcast asks them to scroll back up. */
public abstract class ScrollableNavFragment<ND extends NavDoc, V extends NavFragmentView> extends NavFragment<ND, V> {

  public abstract void scrollToTop();
}
