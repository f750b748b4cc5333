/*
 * Extends the share-capable menu with print and open-or-save-as entries based on a Document's
 * permissions. populateMenu first removes FIXED items, then adds the enabled entries, pushing the
 * list to the popup after each add. It finishes through dispatchPrepare. Clicks the parent class
 * leaves unhandled are matched by item id. Each match dismisses the menu and then calls the
 * ShareMenuHandler.
 */
package actionmenu;

import androidx.fragment.app.FragmentActivity;

import com.jnj.prirero.events.R;
import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;

import dispatch.IndexedAction;

import document.Document;

import text.StringTable;

public final class DocumentActionMenu extends DefaultActionMenu {

    public final Document permissions;

    public boolean openEnabled;

    public boolean printEnabled;

    public final ShareMenuHandler shareHandler;

    public DocumentActionMenu(FragmentActivity activity, Document permissions, ShareMenuHandler shareHandler) {
        super(activity, shareHandler);

        ik_2.a(permissions, StringTable.get(2743));
        this.permissions = permissions;
        this.shareHandler = shareHandler;

        // openEnabled is still false here, as Java's default, because the assignment comes below.
        // So setShareAction(SEND) runs in every construction.
        if (!openEnabled) {
            setShareAction(ShareAction.SEND);
        }

        openEnabled = true;
        printEnabled = true;
    }

    @Override
    public final boolean onItemClicked(ActionItem menuItem) {
        // The parent class gets the first chance, and only clicks it leaves unhandled reach the id
        // checks.
        if (super.onItemClicked(menuItem)) return true;
        final ShareMenuHandler shareHandler = this.shareHandler;

        // Without a handler none of the document actions can run, so the click stays unhandled.
        if (shareHandler == null) return false;

        final int id = menuItem.itemId;
        // Each matched id dismisses the menu before calling the handler. The open id reuses the
        // share menu with the VIEW action.
        if (id == R.id.pspdf__menu_option_print) {
            dismiss();
            shareHandler.performPrint();
            return true;
        } else if (id == R.id.pspdf__menu_option_open) {
            dismiss();
            shareHandler.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (id == R.id.pspdf__menu_option_save_as) {
            dismiss();
            shareHandler.performSaveAs();
            return true;
        }

        return false;
    }

    public final boolean populateMenu() {
        // Returns false without touching items when there is no activity to resolve resources
        // from.
        if (activity == null) return false;

        // Both entries added below are FIXED ResourceActionItems, so this runs before they are
        // added again on each call.
        removeItemsOfType(ActionMenuItem$MenuItemType.FIXED);

        if (printEnabled) {
            final ResourceActionItem print = new ResourceActionItem(activity, R.id.pspdf__menu_option_print, R.drawable.pspdf__ic_print_large, R.string.pspdf__print);
            // The print entry is still added but is enabled only when the document allows either
            // high-quality printing or plain printing.
            print.enabled = permissions.hasPermission(DocumentPermissions.PRINT_HIGH_QUALITY) || permissions.hasPermission(DocumentPermissions.PRINTING);
            ik_2.a(print, "menuItem");
            items.add(print);
            if (popupMenu != null) popupMenu.a(items);
        }

        if (openEnabled) {
            // One entry is added either way. A document valid for editing gets Open; any other
            // gets Save As, with the matching id and label so onItemClicked routes it correctly.
            ResourceActionItem open = new ResourceActionItem(activity,
                    permissions.isValidForEditing() ? R.id.pspdf__menu_option_open : R.id.pspdf__menu_option_save_as,
                    // drawable resource id of the item's icon
                    2131231305,
                    permissions.isValidForEditing() ? R.string.pspdf__open : R.string.pspdf__save_as);
            ik_2.a(open, "menuItem");
            items.add(open);
            if (popupMenu != null) popupMenu.a(items);
        }

        // The method's result is whatever dispatchPrepare returns for this IndexedAction.
        return dispatchPrepare(new IndexedAction(this, 7));
    }

}
