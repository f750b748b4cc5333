/*
 * Builds navigation arguments for a document screen from a nav doc, a PDF document or both.
 */
package app.documents.navigation;

import android.os.Bundle;

import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.pdf.loading.PDFDocument;

import text.StringTable;

public final class DocumentArgsFactory {
    public static Bundle createBundle(DocumentNavDoc documentNavDoc, PDFDocument pDFDocument) {
        // At least one source is required: passing both null throws, while a single null is stored
        // as a null entry under its key.
        if (documentNavDoc == null && pDFDocument == null) {
            throw new RuntimeException(StringTable.get(6677));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("nav_doc_arg", documentNavDoc);
        bundle.putParcelable("direct_pdf_arg", pDFDocument);
        return bundle;
    }
}
