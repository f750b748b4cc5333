package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jnj.prirero.events.R;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.providers.ContentResolverDataProvider;

/** Stand-in for the PDF SDK (no registry here serves it): the viewer screen as a fragment. It holds a
 * {@link PdfFragment} for the document of its arguments (built by {@link PdfUiFragmentBuilder}) in its view container.
 */
public class PdfUiFragment extends Fragment {
    static final String ARG_URI = "PSPDFKit.DocumentUri";
    static final String ARG_CONFIGURATION = "PSPDFKit.ActivityConfiguration";
    private static final String TAG = "PSPDFKit.PdfFragment";

    public FrameLayout viewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewContainer = new FrameLayout(inflater.getContext());
        viewContainer.setId(R.id.pspdf__ui_fragment_container);
        return viewContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyConfiguration();
    }

    /** Puts a PdfFragment for the document and configuration of the arguments into the container, unless one is there. */
    public void applyConfiguration() {
        if (getPdfFragment() != null) {
            return;
        }
        Bundle arguments = requireArguments();
        PdfActivityConfiguration configuration = arguments.getParcelable(ARG_CONFIGURATION);
        Bundle fragmentArguments = new Bundle();
        if (configuration != null) {
            fragmentArguments.putParcelable("PSPDFKit.Configuration", configuration.getConfiguration());
        }
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(fragmentArguments);
        fragment.setCustomPdfSource(new ContentResolverDataProvider((Uri) arguments.getParcelable(ARG_URI)));
        getChildFragmentManager().beginTransaction().replace(R.id.pspdf__ui_fragment_container, fragment, TAG).commitNow();
    }

    public PdfFragment getPdfFragment() {
        return isAdded() ? (PdfFragment) getChildFragmentManager().findFragmentByTag(TAG) : null;
    }

    public PdfFragment requirePdfFragment() {
        PdfFragment fragment = getPdfFragment();
        if (fragment == null) {
            throw new IllegalStateException("The PdfFragment is not attached yet.");
        }
        return fragment;
    }

    public void setPageIndex(int pageIndex) {
        requirePdfFragment().setPageIndex(pageIndex);
    }
}
