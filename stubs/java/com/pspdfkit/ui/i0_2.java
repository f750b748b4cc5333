package com.pspdfkit.ui;

import com.prirero.android.legalrequirements.data.LegalRequirement;

/**
 * Stand-in for the PDF SDK (no registry here serves it): a class of the shrunk SDK package that
 * holds small callbacks of the app, told apart by their kind. Kinds 6 to 11 are the theme
 * selectors' conditions, which ViewStyler evaluates from the kind; 12 tells whether a legal
 * requirement is accepted and 13 gives its id.
 */
public final class i0_2 {
    public final int a_4;

    public i0_2(int kind) {
        this.a_4 = kind;
    }

    /** The predicate of kind 12. */
    public boolean c(Object value) {
        if (a_4 == 12) {
            return ((LegalRequirement) value).isAccepted;
        }
        throw new UnsupportedOperationException("i0_2 kind " + a_4 + " is not a predicate");
    }

    /** The function of kind 13. */
    public Object apply(Object value) {
        if (a_4 == 13) {
            return ((LegalRequirement) value).id;
        }
        throw new UnsupportedOperationException("i0_2 kind " + a_4 + " is not a function");
    }
}
