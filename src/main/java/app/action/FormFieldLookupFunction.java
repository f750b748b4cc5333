/*
 * RxJava mapping function bound to one document, whose behavior is fixed by the kind given at
 * construction. Kind 0 treats its input as a fully qualified field name and returns the form
 * provider's asynchronous lookup for it; every other kind passes the document and its Boolean
 * input to PdfFragment.z.
 */
package app.action;

import com.pspdfkit.internal.ld_2;
import com.pspdfkit.ui.PdfFragment;

import pdf.Document;

import io.reactivex.functions.Function;

public final class FormFieldLookupFunction implements Function {
    // Selects which mapping apply() performs.
    public final int kind;
    public final Document document;

    public FormFieldLookupFunction(ld_2 document, int kind) {
        this.kind = kind;
        this.document = document;
    }

    @Override
    public final Object apply(Object o) {
        int selector = kind;
        Document document = this.document;
        switch (selector) {
            case 0:
                {
                    String fieldName = (String) o;
                    return document.getFormProvider().getFormFieldWithFullyQualifiedNameAsync(fieldName);
                }
            default:
                return PdfFragment.z(document, (Boolean) o);
        }
    }
}
