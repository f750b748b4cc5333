package com.pspdfkit.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/** Stand-in for the PDF SDK (no registry here serves it): the host of the viewer screen (an activity or fragment). */
public interface nd_2 {
    FragmentManager getFragmentManager();

    Bundle getPdfParameters();

    void performApplyConfiguration(PdfActivityConfiguration configuration);

    void setPdfView(View view);
}
