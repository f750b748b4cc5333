package com.pspdfkit.document;

import com.pspdfkit.internal.dd_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the PDF SDK (no registry here serves it): an opened PDF document. Nothing is rendered: the
 * page count is read from the file's page objects, a page's text from the strings that its content
 * streams show, and annotations are kept by its provider.
 */
public class PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern STANDARD_SECURITY = Pattern.compile("/Filter\\s*/Standard");
    /** A number, not an object reference such as an annotation's page (/P 12 0 R). */
    private static final Pattern FLAGS = Pattern.compile("/P\\s+(-?\\d+)(?![\\d\\s]*R)");
    private static final Pattern PAGE_OBJECT = Pattern.compile("(?<![a-z])obj((?:(?!endobj).)*?/Type\\s*/Page(?![a-zA-Z]).*?)endobj", Pattern.DOTALL);
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)");
    private static final Pattern REFERENCE = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL);

    private final String pdf;
    /** Each page's text, read once (a read scans the file). */
    private final Map<Integer, String> pageTexts = new ConcurrentHashMap<>();
    private final int pageCount;
    private final EnumSet<DocumentPermissions> permissions;
    private final dd_2 annotationProvider = new dd_2();

    public PdfDocument(byte[] data) throws IOException {
        if (data.length < 5 || !new String(data, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new IOException("Not a PDF document.");
        }
        this.pdf = new String(data, StandardCharsets.ISO_8859_1);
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

    /**
     * The text of a page: the strings that its content streams show (plain or Flate-compressed), a line
     * for each text position. Pages in compressed object streams, and strings in hex, read as empty.
     */
    public String getPageText(int pageIndex) {
        return pageTexts.computeIfAbsent(pageIndex, this::readPageText);
    }

    private String readPageText(int pageIndex) {
        Matcher page = PAGE_OBJECT.matcher(pdf);
        for (int i = 0; i <= pageIndex; i++) {
            if (!page.find()) {
                return "";
            }
        }
        Matcher contents = CONTENTS.matcher(page.group(1));
        StringBuilder text = new StringBuilder();
        if (contents.find()) {
            Matcher reference = REFERENCE.matcher(contents.group(1));
            while (reference.find()) {
                Matcher object = Pattern.compile("(?<!\\d)" + reference.group(1) + "\\s+" + reference.group(2) + "\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(pdf);
                Matcher stream = object.find() ? STREAM.matcher(object.group(1)) : null;
                if (stream != null && stream.find()) {
                    boolean flate = object.group(1).substring(0, stream.start()).contains("/FlateDecode");
                    text.append(shownText(flate ? inflate(stream.group(1)) : stream.group(1)));
                }
            }
        }
        return text.toString().trim();
    }

    private static String inflate(String data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished() && !inflater.needsInput()) {
                int n = inflater.inflate(buffer);
                out.write(buffer, 0, n);
                if (n == 0 && inflater.needsDictionary()) {
                    break;
                }
            }
        } catch (DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The literal strings of the text-showing operators; a new line where an operator moves to the next line or position. */
    static String shownText(String content) {
        StringBuilder text = new StringBuilder();
        int n = content.length();
        for (int i = 0; i < n; i++) {
            char c = content.charAt(i);
            if (c == '(') {
                for (int depth = 1; ++i < n; ) {
                    c = content.charAt(i);
                    if (c == '\\' && i + 1 < n) {
                        char escaped = content.charAt(++i);
                        int octal = 0, digits = 0;
                        while (digits < 3 && i < n && content.charAt(i) >= '0' && content.charAt(i) <= '7') {
                            octal = octal * 8 + content.charAt(i++) - '0';
                            digits++;
                        }
                        if (digits > 0) {
                            i--;
                            text.append((char) octal);
                        } else if (escaped != '\r' && escaped != '\n') {
                            text.append(escaped == 'n' ? '\n' : escaped == 't' ? '\t' : escaped == 'r' ? '\r' : escaped == 'b' ? '\b' : escaped == 'f' ? '\f' : escaped);
                        }
                    } else if (c == '(') {
                        depth++;
                        text.append(c);
                    } else if (c == ')' && --depth == 0) {
                        break;
                    } else {
                        text.append(c);
                    }
                }
            } else if ((c == 'T' && i + 1 < n && "dD*m".indexOf(content.charAt(i + 1)) >= 0) || c == '\'' || c == '"' || (c == 'E' && i + 1 < n && content.charAt(i + 1) == 'T')) {
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append('\n');
                }
            }
        }
        return text.toString();
    }

    /**
     * Writes pending changes back to the document's file. The document was read from its bytes and
     * annotations live in memory only, so there is nothing to write: false, nothing saved.
     */
    public boolean saveIfModified() throws IOException {
        return false;
    }
}
