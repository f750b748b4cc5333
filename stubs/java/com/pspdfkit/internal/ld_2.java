package com.pspdfkit.internal;

import form.elements.FormProvider;

/** Stand-in for the PDF SDK (no registry here serves it): the document an annotation is attached to, as the
 * annotations see it: its form fields.
 */
public class ld_2 {
    private final FormProvider formProvider;

    public ld_2(FormProvider formProvider) {
        this.formProvider = formProvider;
    }

    /** The document's form provider. */
    public FormProvider e() {
        return formProvider;
    }
}
