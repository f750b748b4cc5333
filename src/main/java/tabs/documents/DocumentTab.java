package tabs.documents;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.DocumentDescriptor;

import text.StringTable;

/**
 * Document tab that displays one document in the document tabs list.
 */
public final class DocumentTab {

    public final DocumentDescriptor document;

    public DocumentTab(final DocumentDescriptor document) {
        ik_2.a(document, StringTable.get(3600));

        this.document = document;
    }
}
