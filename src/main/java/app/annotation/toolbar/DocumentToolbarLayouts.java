/*
 * Tables of ToolbarItemSpec entries that fitItems in ToolbarMenuBuilder uses for any toolbar type
 * other than 0 and 1, chosen by available space. Each step up moves one action out of the "more"
 * group into its own slot, so the compact, medium and regular lists hold 4, 5 and 6 specs. The
 * expanded list drops the group and has eight single entries.
 */
package app.annotation.toolbar;

import com.jnj.prirero.events.R;

import java.util.ArrayList;

/**
 * Layouts of the document editing toolbar for different amounts of available space.
 */
public abstract class DocumentToolbarLayouts {

    /**
     * Chosen when the available space is exactly 4.
     */
    public static final ArrayList compactLayout;

    /**
     * Chosen when the available space is exactly 5.
     */
    public static final ArrayList mediumLayout;

    /**
     * Chosen when the space is at least 6 but below the number of supplied items; with 8 items, a
     * space of 6 or 7 lands here.
     */
    public static final ArrayList regularLayout;

    /**
     * Chosen when the space is at least the number of supplied items, as with 8 items and a space
     * of 8.
     */
    public static final ArrayList expandedLayout;

    static {

        compactLayout = new ArrayList(4);
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages, null));
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, null));
        // Five actions are collapsed here, leaving only remove, duplicate and done visible.
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo
        }));
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_done, null));

        mediumLayout = new ArrayList(5);
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages, null));
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, null));
        // Rotate becomes its own slot, leaving four ids in the group.
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages, null));
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo
        }));
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_done, null));

        regularLayout = new ArrayList(6);
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages, null));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, null));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages, null));
        // Import is promoted too, so the group keeps export, undo and redo.
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_import_document, null));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo
        }));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_done, null));

        expandedLayout = new ArrayList(7);
        // No group remains; every action, including undo and redo, is a single entry.
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_remove_pages, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_rotate_pages, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_import_document, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_export_pages, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_undo, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_redo, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__document_editing_toolbar_item_done, null));

    }
}
