/*
 * Tables of ToolbarItemSpec entries that fitItems in ToolbarMenuBuilder reads for toolbar type 1,
 * picking one list by available space and mapping each spec onto a supplied menu item. Each list
 * is built once in the static initializer and shared by every caller, and fitItems only iterates
 * it. From compact to expanded, the spec count grows with the space it serves (4, 5, 6, 7) because
 * actions move out of groups into single entries, and fullLayout has every action as a single
 * entry. Every group head id used here is listed in ToolbarItemSpec.validGroupIds, so the
 * constructor's warning path is not taken.
 */
package app.annotation.toolbar;

import com.jnj.prirero.events.R;

import java.util.ArrayList;

/**
 * Layouts of the annotation editing toolbar for different amounts of available space.
 */
public abstract class AnnotationToolbarLayouts {

    // Layout for an available space of 4.
    public static final ArrayList compactLayout;

    // Layout for an available space of 5.
    public static final ArrayList mediumLayout;

    // Layout for an available space of 6.
    public static final ArrayList regularLayout;

    // Layout for an available space of 7 or 8.
    public static final ArrayList expandedLayout;

    // Layout for any other available space.
    public static final ArrayList fullLayout;

    static {

        // All four specs are groups, so every action lives in a sub-menu; the list holds exactly
        // as many specs as the space it is chosen for.
        compactLayout = new ArrayList(4);
        // For a group spec, fitItems looks up each sub id in the supplied items and keeps the
        // group only if at least one is found.
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
        }));
        // The inspector group keeps these same three sub ids in every grouped layout below.
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record,
        }));
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
        }));
        // Only in this layout does delete sit inside the edit/share group; larger layouts give it
        // its own slot.
        compactLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_delete,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_edit,
                R.id.pspdf__annotation_editing_toolbar_item_share
        }));

        // Delete leaves the edit/share group and becomes a single entry, which raises the spec
        // count to five.
        mediumLayout = new ArrayList(5);
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
        }));
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record,
        }));
        // Spec order is the order fitItems builds its result in, so here edit/share comes before
        // undo/redo.
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_edit,
                R.id.pspdf__annotation_editing_toolbar_item_share
        }));
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
        }));
        // Null sub ids mark a single entry, which fitItems adds only when an item with this id is
        // supplied.
        mediumLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_delete, null));

        // Edit is promoted out of the edit/share group, giving six specs.
        regularLayout = new ArrayList(6);
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
        }));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record,
        }));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_edit, null));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
        }));
        // Only note and share remain grouped here.
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_share
        }));
        regularLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_delete, null));

        // The edit/share group is dissolved into note, edit and share singles, while copy/cut,
        // inspector and undo/redo stay grouped, for seven specs.
        expandedLayout = new ArrayList(7);
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
        }));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record,
        }));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_annotation_note, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_edit, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
        }));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_share, null));
        expandedLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_delete, null));

        // Eleven single entries, one per action, so no sub-menu is produced.
        fullLayout = new ArrayList(9);
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_copy, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_cut, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_picker, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_play, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_record, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_annotation_note, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_edit, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_undo, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_redo, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_share, null));
        fullLayout.add(new ToolbarItemSpec(R.id.pspdf__annotation_editing_toolbar_item_delete, null));

    }
}
