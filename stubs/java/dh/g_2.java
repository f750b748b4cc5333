package dh;

import com.pspdfkit.document.PdfDocument;

import java.io.File;
import java.io.IOException;

/** Stand-in for the PDF SDK (no registry here serves it): the document type under its shrunk name. */
public class g_2 extends PdfDocument {
    public g_2(byte[] data) throws IOException {
        super(data);
    }

    public g_2(File file) throws IOException {
        super(file);
    }
}
