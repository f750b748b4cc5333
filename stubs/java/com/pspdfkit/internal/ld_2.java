package com.pspdfkit.internal;

import form.elements.FormProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** The text lines of the page under the rects; the stand-in document holds no text, so there are none. */
    public List<String> a(int pageIndex, ArrayList rects, boolean merge) {
        return Collections.emptyList();
    }

    /** The lines joined into one text. */
    public String a(List<String> lines) {
        return String.join("\n", lines);
    }
}
