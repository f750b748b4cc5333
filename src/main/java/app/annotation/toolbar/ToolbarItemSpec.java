package app.annotation.toolbar;

import android.content.Context;
import android.util.Log;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.internal.ul_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.Arrays;
import java.util.List;

/**
 * Specification for a single toolbar item. Can describe either a single menu item, or a group of items
 * which should be collapsed into a sub-menu.
 */
public final class ToolbarItemSpec {

    /**
     * Only these ids may carry sub item ids. A spec with any other id and non-null sub ids goes
     * through the fallback in the constructor.
     */
    public static final List<Integer> validGroupIds = Arrays.asList(
            R.id.pspdf__annotation_creation_toolbar_group_markup,
            R.id.pspdf__annotation_creation_toolbar_group_drawing,
            R.id.pspdf__annotation_creation_toolbar_group_writing,
            R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
            R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
            R.id.pspdf__annotation_editing_toolbar_group_inspector,
            R.id.pspdf__annotation_editing_toolbar_group_edit_share,
            R.id.pspdf__document_editing_toolbar_group_more);

    /**
     * Menu item id.
     */
    public final int itemId;

    // Ids of the sub-menu items for groups, or null for single items.
    public final int[] subItemIds;

    /**
     * Creates a new instance of {@link ToolbarItemSpec}. Pass null sub item ids for a single item.
     */
    public ToolbarItemSpec(int itemId, final int[] subItemIds) {
        // Single items, with null sub ids, skip this check whatever their id.
        if (!validGroupIds.contains(itemId) && subItemIds != null) {
            String invalidItemId = "unknown";
            String validGroupIdsString = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";

            final Context context = uf_2.e();
            // Without a context, the message keeps the placeholder texts set above.
            if (context != null) {
                invalidItemId = context.getResources().getResourceEntryName(itemId);
                validGroupIdsString = v_2.a(StringTable.get(7272)).append(ul_2.a(validGroupIds, context)).toString();
            }

            final String message = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0",
                    invalidItemId, validGroupIdsString);
            Log.w("ToolbarItemSpec", message, new IllegalArgumentException(message));
            // We should display usable toolbars in the case of faulty configurations, so we take that a group was actually meant in this
            // position, and correct our configuration.
            if (itemId == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                // Only these three ids are mapped to their group ids. Any other unlisted id is
                // kept as passed, still with its sub ids.
                itemId = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (itemId == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                itemId = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_more) {
                itemId = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }

        this.itemId = itemId;
        // The array is stored as passed, not copied, so later changes to it show in this spec.
        this.subItemIds = subItemIds;
    }


}
