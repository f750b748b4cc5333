package com.pspdfkit.document;

import com.pspdfkit.internal.dd_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the PDF SDK (no registry here serves it): an opened PDF document. Nothing is rendered: the
 * page count is read from the file's page objects and annotations are kept by its provider.
 */
public class PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern STANDARD_SECURITY = Pattern.compile("/Filter\\s*/Standard");
    /** A number, not an object reference such as an annotation's page (/P 12 0 R). */
    private static final Pattern FLAGS = Pattern.compile("/P\\s+(-?\\d+)(?![\\d\\s]*R)");

    private final int pageCount;
    private final EnumSet<DocumentPermissions> permissions;
    private final dd_2 annotationProvider = new dd_2();

    public PdfDocument(byte[] data) throws IOException {
        if (data.length < 5 || !new String(data, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new IOException("Not a PDF document.");
        }
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        this.pageCount = countPages(pdf);
        this.permissions = readPermissions(pdf);
    }

    public PdfDocument(File file) throws IOException {
        this(Files.readAllBytes(file.toPath()));
    }

    /** Page objects; when they sit in compressed streams, the largest page-tree count instead. */
    static int countPages(String pdf) {
        int pages = 0;
        Matcher m = PAGE.matcher(pdf);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher c = COUNT.matcher(pdf);
            while (c.find()) {
                pages = Math.max(pages, Integer.parseInt(c.group(1)));
            }
        }
        return pages;
    }

    /** An unencrypted document allows everything; an encrypted one what its /P flags grant (bit 3 print, 5 extract, 12 high-quality print). */
    static EnumSet<DocumentPermissions> readPermissions(String pdf) {
        Matcher security = STANDARD_SECURITY.matcher(pdf);
        if (!security.find()) {
            return EnumSet.allOf(DocumentPermissions.class);
        }
        // The flags sit in the same encryption dictionary, near its filter.
        Matcher m = FLAGS.matcher(pdf).region(Math.max(0, security.start() - 600), Math.min(pdf.length(), security.end() + 600));
        int p = m.find() ? Integer.parseInt(m.group(1)) : -1;
        EnumSet<DocumentPermissions> granted = EnumSet.noneOf(DocumentPermissions.class);
        if ((p & 4) != 0) granted.add(DocumentPermissions.PRINTING);
        if ((p & 16) != 0) granted.add(DocumentPermissions.EXTRACT);
        if ((p & 4) != 0 && (p & 2048) != 0) granted.add(DocumentPermissions.PRINT_HIGH_QUALITY);
        return granted;
    }

    public EnumSet<DocumentPermissions> getPermissions() {
        return EnumSet.copyOf(permissions);
    }

    public int getPageCount() {
        return pageCount;
    }

    public dd_2 getAnnotationProvider() {
        return annotationProvider;
    }

    public boolean wasModified() {
        return annotationProvider.hasUnsavedChanges();
    }

    /** The text of a page; the stand-in reads no text layer, so every page reads as having none. */
    public String getPageText(int pageIndex) {
        return "";
    }

    /**
     * Writes pending changes back to the document's file. The document was read from its bytes and
     * annotations live in memory only, so there is nothing to write: false, nothing saved.
     */
    public boolean saveIfModified() throws IOException {
        return false;
    }
}
