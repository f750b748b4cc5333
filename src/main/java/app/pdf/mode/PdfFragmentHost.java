package app.pdf.mode;

import com.pspdfkit.ui.PdfFragment;

/**
 * Component that exposes its {@link PdfFragment}.
 */
public interface PdfFragmentHost extends ActiveModeController {

    /**
     * Returns the exposed fragment; exitActiveMode comes from the parent interface.
     */
    PdfFragment getFragment();

}
