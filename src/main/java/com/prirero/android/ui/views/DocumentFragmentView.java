package com.prirero.android.ui.views;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jnj.prirero.events.R;
import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.pdf.loading.LoadPdfViewModel;
import com.prirero.android.pdf.loading.PDFDocument;
import com.pspdfkit.ui.PdfUiFragmentBuilder;

import app.documents.navigation.LoadPdfViewModelFactory;

/**
 * Shows the nav doc's document inside the fragment: the spinner runs while the PDF downloads, then
 * the PDF viewer is put into the root view (container_with_spinner).
 */
public class DocumentFragmentView extends NavFragmentView<DocumentNavDoc, DocumentNavFragment> {

    private final NavFragmentViewHolder holder;

    public DocumentFragmentView(DocumentNavFragment fragment, DocumentNavDoc navDoc, View rootView) {
        super(fragment, navDoc, rootView);
        holder = new NavFragmentViewHolder(rootView);
        setupViews();
    }

    @Override
    public NavFragmentViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public void setupViews() {
        themeViews();
        themeToolBar();

        final FragmentManager fragmentManager = getChildFragmentManager();
        // A viewer already added comes back with the recreated view, so the document loads once.
        if (fragmentManager.findFragmentById(R.id.container_with_spinner) != null) {
            hideProgressBar();
            return;
        }
        showProgressBar();
        DocumentNavDoc doc = getNavDoc();
        // The view model belongs to the fragment, so a download in progress outlives the view.
        LoadPdfViewModel viewModel = new ViewModelProvider(getNavFragment(), new LoadPdfViewModelFactory(
                new PDFDocument(doc.getId(), doc.getDocLocation(), doc.getTitle(), !doc.isNoCache())))
                .get(LoadPdfViewModel.class);
        viewModel.getPdfFile().observe(getNavFragment().getViewLifecycleOwner(), file -> {
            hideProgressBar();
            // A failed download (null) leaves the container empty.
            if (file != null && fragmentManager.findFragmentById(R.id.container_with_spinner) == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.container_with_spinner,
                                PdfUiFragmentBuilder.fromUri(getView().getContext(), Uri.fromFile(file)).build())
                        .commit();
            }
        });
    }
}
