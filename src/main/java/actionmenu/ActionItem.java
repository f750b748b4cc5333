/*
 * Base for one action-menu entry. The constructor passes the type, icon and label to ik_2.a with a
 * name before storing them. Only enabled can change after construction, and it starts true.
 */
package actionmenu;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;

import text.StringTable;

public abstract class ActionItem {
    public final ActionMenuItem$MenuItemType type;
    public final int itemId;
    public final Drawable icon;
    public final String label;
    /**
     * DocumentActionMenu sets this on its print entry from the document's print permissions.
     */
    public boolean enabled = true;

    public ActionItem(int itemId, ActionMenuItem$MenuItemType itemType, Drawable icon, String label) {
        ik_2.a(itemType, StringTable.get(2810));
        ik_2.a(icon, "icon");
        ik_2.a((Object) label, "label");
        this.itemId = itemId;
        type = itemType;
        this.icon = icon;
        this.label = label;
    }
}
