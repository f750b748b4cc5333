package ui.touch;

import android.view.View;

/** Stand-in for the PDF SDK (no registry here serves it): one view of a property inspector (a colour, a thickness...), shown in its list. */
public interface UnsupportedBlock {
    View getView();
}
