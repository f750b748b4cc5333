/*
 * Feeds zoom values into the fragment's view coordinator through a. If the very first value is
 * below 1.0, z is called on the coordinator before it.
 */
package com.pspdfkit.ui;

import functions.ValueConsumer;

public final class a1_2 implements ValueConsumer {
    public final PdfFragment b;
    // True until the first zoom value has been handled.
    public boolean a;

    public a1_2(PdfFragment pdfFragment) {
        this.b = pdfFragment;
        this.a = true;
    }

    @Override
    public final void accept(Object value) {
        Double d = (Double) value;
        if (this.a && d.doubleValue() < 1.0d) {
            this.b.viewCoordinator.z();
        }
        // The flag is cleared whatever the first value was, so a later value below 1.0 never
        // triggers z.
        this.a = false;
        this.b.viewCoordinator.a(d.doubleValue());
    }
}
