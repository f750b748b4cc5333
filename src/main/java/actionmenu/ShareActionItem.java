/*
 * Menu item for a share target: STANDARD type with a fixed id of -1. The forwarder recognises it
 * by class and reads the stored ShareTarget rather than the id.
 */
package actionmenu;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;

import sharing.ShareTarget;

import text.StringTable;

public final class ShareActionItem extends ActionItem {
    public final ShareTarget shareTarget;

    public ShareActionItem(ShareTarget shareTarget, Drawable icon, String label) {
        super(-1, ActionMenuItem$MenuItemType.STANDARD, icon, label);

        ik_2.a(shareTarget, StringTable.get(2777));
        this.shareTarget = shareTarget;
    }
}
