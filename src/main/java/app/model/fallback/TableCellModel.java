package app.model.fallback;

import markdown.ExtensionNode;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableCellModel extends ExtensionNode {
    /**
     * Until assigned, header is false and alignment is null.
     */
    public boolean header;
    public TableCell.Alignment alignment;
}
