/*
 * Starts a table block when two conditions hold. The pending paragraph text must be one line that
 * contains the StringTable 4922 string, and the current line must be a valid delimiter row. The
 * delimiter row is scanned into one alignment for each column. The header line is then split into
 * cells with TableBlockParser.splitRow. If the row gives at least one column, and at least as many
 * columns as the header has cells, the method returns a TableBlockParser built from both lists.
 * That parser replaces the active block, starting at the cursor's index. In every other case the
 * method returns null.
 */
package app.markdown.tables;

import app.signature.SignatureStore;

import text.StringTable;

import parser.BaseBlockParser;
import parser.BaseParserFactory;
import parser.LineState;

import parsing.BlockStartResult;
import parsing.LineCursor;

import java.util.ArrayList;

import org.commonmark.ext.gfm.tables.TableCell$Alignment;

public final class TableDelimiterParser extends BaseParserFactory {
    @Override // parser.BaseParserFactory
    public final BlockStartResult tryStart(LineState lineState, SignatureStore signatureStore) {
        LineCursor cursor = (LineCursor) lineState;
        CharSequence charSequence = cursor.line;
        StringBuilder textBuffer = signatureStore.getTextBuffer();
        // Text containing a newline is rejected, so only a one-line paragraph can act as the
        // header.
        if (textBuffer != null && textBuffer.toString().contains(StringTable.get(4922)) && !textBuffer.toString().contains("\n")) {
            // Scanning starts at the cursor position, not at the start of the line.
            CharSequence subSequence = charSequence.subSequence(cursor.index, charSequence.length());
            ArrayList arrayList = new ArrayList();
            int position = 0;
            boolean valid = false;
            int pipes = 0;
            // read the delimiter row into column alignments; null when it is not a valid delimiter row
            while (true) {
                int length = subSequence.length();
                // Starts as true for each character. It is cleared only when a column's dashes are
                // not followed by a colon.
                boolean rightColon = true;
                if (position < length) {
                    char charAt = subSequence.charAt(position);
                    if (charAt == '\t' || charAt == ' ') {
                        position++;
                        continue;
                    }
                    if (charAt != '-' && charAt != ':') {
                        if (charAt == '|') {
                            position++;
                            // Counts pipes since the last column. A second pipe with no column in
                            // between rejects the row.
                            if (++pipes <= 1) {
                                valid = true;
                                continue;
                            }
                        }
                    } else if (pipes != 0 || arrayList.isEmpty()) {
                        // A column is read only directly after a pipe or as the first column. Two
                        // columns with no pipe between them, as in --- ---, reject the row.
                        boolean leftColon;
                        if (charAt == ':') {
                            position++;
                            leftColon = true;
                        } else {
                            leftColon = false;
                        }
                        boolean hasDash = false;
                        while (position < subSequence.length() && subSequence.charAt(position) == '-') {
                            position++;
                            hasDash = true;
                        }
                        // A colon with no dashes after it, such as a lone colon, is not a column
                        // and rejects the row.
                        if (hasDash) {
                            if (position < subSequence.length() && subSequence.charAt(position) == ':') {
                                position++;
                            } else {
                                rightColon = false;
                            }
                            // For example, :-- gives LEFT, --: gives RIGHT, :-: gives CENTER, and
                            // --- gives null.
                            arrayList.add((leftColon && rightColon) ? TableCell$Alignment.CENTER
                                    : leftColon ? TableCell$Alignment.LEFT : rightColon ? TableCell$Alignment.RIGHT : null);
                            pipes = 0;
                            continue;
                        }
                    }
                } else if (valid) {
                    // The end of the line is accepted only if at least one pipe was seen, so a
                    // line of just --- is not a delimiter row.
                    break;
                }
                arrayList = null;
                break;
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                ArrayList headerCells = TableBlockParser.splitRow(textBuffer);
                // For example, three alignments accept a header that splits into two or three
                // cells, but reject one that splits into four.
                if (arrayList.size() >= headerCells.size()) {
                    BaseBlockParser[] parsers = {new TableBlockParser(arrayList, headerCells)};
                    BlockStartResult blockStartResult = new BlockStartResult(parsers);
                    // Keeps the cursor where it is, so no part of the delimiter line is consumed
                    // at this point.
                    blockStartResult.newIndex = cursor.index;
                    blockStartResult.replaceActive = true;
                    return blockStartResult;
                }
            }
            return null;
        }
        return null;
    }
}
