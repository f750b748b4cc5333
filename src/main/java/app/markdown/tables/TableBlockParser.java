/*
 * Block parser for a pipe table. It is created with the column alignments and header cells already
 * read. addLine discards the first line it receives and keeps every later line as a raw body row.
 * parseInlines then builds the tree under the root. First comes a child holding one row of header
 * cells. After that comes a second child with one row for each body line, but only if there are
 * body lines. Every row gets exactly as many cells as the header. Each cell takes its column's
 * alignment and inline-parsed text. tryContinue keeps accepting lines as long as they contain a
 * pipe.
 */
package app.markdown.tables;

import text.StringTable;

import app.model.fallback.PresetA;
import app.model.fallback.PresetB;
import app.model.fallback.PresetD;
import app.model.fallback.PresetE;
import app.model.fallback.TableCellModel;

import parser.BaseBlockParser;
import parser.LineState;

import parsing.BlockContinueResult;
import parsing.InlineContentParser;
import parsing.LineCursor;

import java.util.ArrayList;
import java.util.List;

import nodes.BlockNode;
import nodes.TreeNode;

import org.commonmark.ext.gfm.tables.TableCell$Alignment;

public final class TableBlockParser extends BaseBlockParser {
    public final PresetA root = new PresetA();
    /**
     * Raw body lines in the order they arrive. They are split into cells only in parseInlines.
     */
    public final List rows = new ArrayList();
    /**
     * The first line passed to addLine is dropped instead of being stored as a row.
     */
    public boolean firstRow = true;
    public final List alignments;
    public final List headerCells;

    public TableBlockParser(ArrayList alignments, ArrayList headerCells) {
        this.alignments = alignments;
        this.headerCells = headerCells;
    }

    /**
     * Splits one row into untrimmed cell strings. If the trimmed text starts with the StringTable
     * 4927 string, one character is removed first. As an example, if nothing is stripped, the
     * input a|b\|c gives [a, b|c]: the first pipe closes a, and the escaped pipe stays as text.
     */
    public static ArrayList splitRow(CharSequence charSequence) {
        String trim = charSequence.toString().trim();
        if (trim.startsWith(StringTable.get(4927))) {
            trim = trim.substring(1);
        }
        ArrayList arrayList = new ArrayList();
        StringBuilder cell = new StringBuilder();
        for (int i = 0; i < trim.length(); i++) {
            char charAt = trim.charAt(i);
            if (charAt == '\\') {
                // an escaped pipe belongs to the cell text
                int next = i + 1;
                if (next < trim.length() && trim.charAt(next) == '|') {
                    cell.append('|');
                    i = next;
                } else {
                    // A backslash that does not come before a pipe is kept as it is.
                    cell.append('\\');
                }
            } else if (charAt == '|') {
                arrayList.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(charAt);
            }
        }
        // Only a non-empty final cell is added. A trailing pipe therefore adds no empty cell,
        // while an empty cell between two pipes, as in a||b, is kept.
        if (cell.length() > 0) {
            arrayList.add(cell.toString());
        }
        return arrayList;
    }

    @Override // parser.BaseBlockParser
    public final void addLine(CharSequence charSequence) {
        if (this.firstRow) {
            this.firstRow = false;
        } else {
            this.rows.add(charSequence);
        }
    }

    @Override // parser.BaseBlockParser
    public final BlockNode getBlock() {
        return this.root;
    }

    @Override // parser.BaseBlockParser
    public final void parseInlines(InlineContentParser inlineParser) {
        List list = this.headerCells;
        int size = list.size();
        TreeNode head = new PresetD();
        this.root.appendChild(head);
        PresetE headerRow = new PresetE();
        head.appendChild(headerRow);
        for (int i = 0; i < size; i++) {
            TableCellModel createCell = createCell((String) list.get(i), i, inlineParser);
            // Marks each header cell. Body cells keep the default value.
            createCell.header = true;
            headerRow.appendChild(createCell);
        }
        // The body child is created only when the first body row arrives, so a table with no body
        // rows has only the header child.
        PresetB body = null;
        for (CharSequence charSequence : (List<CharSequence>) this.rows) {
            ArrayList splitRow = splitRow(charSequence);
            PresetE row = new PresetE();
            for (int i = 0; i < size; i++) {
                // For example, with three header cells, a row that splits into [x] gets x and two
                // empty cells. A row that splits into five cells keeps only the first three.
                row.appendChild(createCell(i < splitRow.size() ? (String) splitRow.get(i) : "", i, inlineParser));
            }
            if (body == null) {
                body = new PresetB();
                this.root.appendChild(body);
            }
            body.appendChild(row);
        }
    }

    @Override // parser.BaseBlockParser
    public final BlockContinueResult tryContinue(LineState lineState) {
        LineCursor cursor = (LineCursor) lineState;
        // A line containing a pipe continues at the cursor's current index. Any other line makes
        // this method return null.
        if (cursor.line.toString().contains("|")) {
            return BlockContinueResult.atIndex(cursor.index);
        }
        return null;
    }

    public final TableCellModel createCell(String str, int index, InlineContentParser inlineParser) {
        TableCellModel tableCellModel = new TableCellModel();
        List list = this.alignments;
        // TableDelimiterParser builds this parser only when there are at least as many alignments
        // as header cells. For tables it starts, every header column index is therefore in range
        // here.
        if (index < list.size()) {
            tableCellModel.alignment = (TableCell$Alignment) list.get(index);
        }
        // The text is trimmed here instead of in splitRow, so spaces around a pipe are removed
        // before inline parsing.
        inlineParser.parse(str.trim(), tableCellModel);
        return tableCellModel;
    }
}
