/*
 * Builds fixed annotation creation toolbar layouts once, in a static initializer, as lists of
 * ToolbarItemSpec entries for five widths from compact to extra large, plus a flat list with every
 * item on its own. Each entry pairs a group id with an array of item ids, or pairs a single item
 * id with null for an item that stands alone. From compact to extra large the same item ids are
 * split into more and smaller groups, and some items leave their group to become entries of their
 * own. The lists are public and only their references are final, so any change made through them
 * is seen by every later reader.
 */
package app.annotation.toolbar;

import com.jnj.prirero.events.R;

import java.util.ArrayList;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly. The first
 * access to any of the lists loads the class, which runs the static block once and fills all six
 * lists before that access completes.
 */
public abstract class ToolbarLayouts {

    /**
     * Compact holds a 14-item markup group, a 10-item drawing group, the picker on its own, and an
     * undo and redo group. The capacity argument only sizes the backing array at the start; an
     * ArrayList grows past it if more entries are added.
     */
    public static final ArrayList<ToolbarItemSpec> compactGroups = new ArrayList<>(4);
    /**
     * Small splits Compact's 14 markup items into a 5-item markup group and a 9-item writing
     * group. Drawing, picker and the undo and redo group stay as they are in Compact.
     */
    public static final ArrayList<ToolbarItemSpec> smallGroups = new ArrayList<>(5);
    /**
     * Medium moves image, stamp, camera and sound out of the writing group into a multimedia
     * group, which leaves writing with 5 items.
     */
    public static final ArrayList<ToolbarItemSpec> mediumGroups = new ArrayList<>(6);
    /**
     * Large takes the eraser out of the drawing group (10 items down to 9) and makes it a separate
     * entry. Undo and redo become two separate entries instead of one group.
     */
    public static final ArrayList<ToolbarItemSpec> largeGroups = new ArrayList<>(8);
    /**
     * Extra large makes note, freetext and signature separate entries and moves freetext callout
     * into the markup group, which then holds 6 items. This list has no writing group.
     */
    public static final ArrayList<ToolbarItemSpec> extraLargeGroups = new ArrayList<>(10);
    /**
     * Flat list of single-item entries with no groups. It receives 26 entries, so it grows past
     * its initial capacity of 20 while the static block fills it.
     */
    public static final ArrayList<ToolbarItemSpec> allItems = new ArrayList<>(20);
    static {
        // The Compact layout contains 4 entries.
        compactGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound }));

        // Every drawing group in every layout is built from a new array, so changing the array of
        // one layout leaves the other layouts untouched. In Compact, Small and Medium the group
        // ends with the eraser, for 10 items.
        compactGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser }));

        // The Compact layout contains 1 picker item.
        compactGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));

        // The Compact layout contains a group with undo and redo.
        compactGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));

        // The Small layout contains 5 entries.
        smallGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight , R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction
        }));
        // The writing group takes the nine Compact markup items that come after redaction, with
        // one change in order: the comment marker comes before note here, but after note in
        // Compact.
        smallGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound
        }));
        // Holds the same 10 drawing ids as Compact, in the same order.
        smallGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser
        }));
        // The picker uses the stand-alone form: an item id with null in place of a member array.
        // Every entry that stands alone uses this form.
        smallGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));

        // The Small layout contains a group with undo and redo.
        smallGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));

        // The Medium layout contains 6 entries.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight , R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction
        }));
        // The writing group is cut down to five items; the four items it drops appear again in the
        // multimedia group added two calls later.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature
        }));
        // Drawing keeps all 10 items, eraser included, as in Compact and Small.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser
        }));
        // The trailing comma after the sound id is legal Java and adds no element, so the array
        // holds 4 ids.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound,
        }));

        // The Medium layout contains 1 picker item.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));

        // The Medium layout contains a group with undo and redo.
        mediumGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo,
        }));

        // The Large layout contains 8 entries.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight , R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction
        }));
        // Holds the same five writing items as Medium, in the same order.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature
        }));
        // Drawing without the eraser: the trailing comma after polyline adds no element, so the
        // array holds 9 ids. The eraser is added as its own entry two calls later.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
        }));
        // Holds the same four multimedia items as Medium.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound
        }));
        // eraser is shown separately in large layout
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser, null));

        // The Large layout contains 1 picker item.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));
        // Picker, undo and redo close the list in that order, and this list never uses the undo
        // and redo group id.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo, null));
        // Redo is the last of the 8 entries, at index 7.
        largeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo, null));
        // The Large layout adds undo and redo items directly without putting them in a group.

        // The Extra Large layout contains 10 entries.
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout
        }));
        // note is shown separately in extra large layout
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_note, null));
        // freetext is shown separately in extra large layout
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext, null));
        // signature is shown separately in extra large layout
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_signature, null));
        // Holds the same nine drawing ids as Large. As in Large, the eraser is a separate entry
        // that follows the multimedia group.
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
        }));
        // The multimedia group is the same as in Medium and Large.
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound
        }));
        // eraser is also shown separately in extra large layout
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser, null));

        // The Extra Large layout contains 1 picker item.
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));
        // As in Large, picker, undo and redo close the list as three separate entries. Counting
        // from markup at index 0, undo sits at index 8 and redo at index 9 of the 10.
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo, null));
        extraLargeGroups.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo, null));

        // All items, each on its own without a group.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_highlight, null));
        // Each entry uses the stand-alone form with null, so list index equals item position:
        // highlight is 0 and squiggly is 1.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_squiggly, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_strikeout, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_underline, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redaction, null));
        // Note, freetext, callout and signature follow the five markup items, at indices 5 to 8.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_note, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_signature, null));
        // The drawing items come next in drawing-group order, starting with ink pen at index 9,
        // but the eraser is held back.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_ink_pen, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_magic_ink, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_line, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_line_arrow, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_square, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_circle, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_polygon, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_polyline, null));
        // The multimedia items follow polyline at indices 18 to 21, between the drawing items and
        // the eraser.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_image, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_stamp, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_camera, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_sound, null));
        // The eraser follows the multimedia items at index 22, the same position it takes as a
        // separate entry in Large and Extra large.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser, null));
        // Picker, undo and redo are the last three entries, at indices 23 to 25.
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo, null));
        allItems.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo, null));
    }
}
