/*
 * CommonMark custom node recording a header flag and a table-cell alignment.
 */
package app.model.fallback;

import org.commonmark.node.CustomNode;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableCellModel extends CustomNode {
    public boolean header;
    public TableCell.Alignment alignment;
}
