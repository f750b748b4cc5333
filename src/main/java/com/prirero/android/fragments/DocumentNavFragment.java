/*
 * Shows a document navigation screen: it inflates the shared toolbar-wrapped layout and hands the
 * root to a DocumentFragmentView, whose view becomes the fragment's view; reload requests do
 * nothing.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jnj.prirero.events.R;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.ui.views.DocumentFragmentView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentFragmentView> {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_document_nav);

    navView = new DocumentFragmentView(this, navDoc, rootView);
    return navView.getView();
  }

  @Override public void onReloadTriggered() {

  }
}
