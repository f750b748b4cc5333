package com.pspdfkit.configuration.signatures;

import android.graphics.Color;

/** Stand-in for the PDF SDK (no registry here serves it): the three ink colours offered for signatures. */
public final class SignatureColorOptions {
    public final int option1;
    public final int option2;
    public final int option3;

    public SignatureColorOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    /** Black, blue and red. */
    public static SignatureColorOptions defaultOptions() {
        return new SignatureColorOptions(Color.BLACK, Color.BLUE, Color.RED);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SignatureColorOptions && ((SignatureColorOptions) o).option1 == option1
                && ((SignatureColorOptions) o).option2 == option2 && ((SignatureColorOptions) o).option3 == option3;
    }

    @Override
    public int hashCode() {
        return (option1 * 31 + option2) * 31 + option3;
    }
}
