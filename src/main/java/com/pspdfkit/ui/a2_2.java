/*
 * Adapts a PdfUiFragment to the nd_2 host contract. Fragment transactions use its child fragment
 * manager, PDF parameters come from its arguments, and a new PDF view replaces whatever the view
 * container held.
 */
package com.pspdfkit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.internal.nd_2;

public final class a2_2 implements nd_2 {
    public final PdfUiFragment a;

    public a2_2(PdfUiFragment pdfUiFragment) {
        this.a = pdfUiFragment;
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return this.a.getChildFragmentManager();
    }

    @Override
    public final Bundle getPdfParameters() {
        return this.a.getArguments();
    }

    @Override
    public final void performApplyConfiguration(PdfActivityConfiguration pdfActivityConfiguration) {
        // The passed configuration is not forwarded; the fragment's applyConfiguration is called
        // without it.
        this.a.applyConfiguration();
    }

    @Override
    public final void setPdfView(View view) {
        PdfUiFragment pdfUiFragment = this.a;
        // Removing all views first keeps the container holding just the newly set PDF view.
        pdfUiFragment.viewContainer.removeAllViews();
        pdfUiFragment.viewContainer.addView(view);
    }
}
