/*
 * Receives the popup's show, click, long-click and dismiss callbacks and passes them to the
 * ActionMenu it wraps. Show and dismiss notify every listener in turn. A click goes to the menu's
 * onItemClicked. A long click is offered to the listeners first. If none handles it and the item
 * is a share item, the forwarder opens the system app-details settings for the target's package.
 */
package actionmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.internal.ve_2;

import sharing.ShareTarget;

import text.StringTable;

public final class ActionMenuForwarder implements com.pspdfkit.internal.f_2.a_2 {
    public final ActionMenu menu;

    public ActionMenuForwarder(ActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onShow(com.pspdfkit.internal.f_2 popup) {
        for (ActionMenuListener listener : (ve_2<ActionMenuListener>) menu.listeners) {
            listener.onDisplayActionMenu(menu);
        }
    }

    @Override
    public final void onClickOnMenuItem(com.pspdfkit.internal.f_2 popup, ActionItem menuItem) {
        menu.onItemClicked(menuItem);
    }

    @Override
    public final boolean onLongClickOnMenuItem(com.pspdfkit.internal.f_2 popup, ActionItem menuItem) {
        // The wrapped menu is cast to DefaultActionMenu here. The first listener that returns true
        // ends the loop and consumes the long click.
        final ActionMenu actionMenu = (DefaultActionMenu) menu;
        for (ActionMenuListener listener : (ve_2<ActionMenuListener>) actionMenu.listeners) {
            if (listener.onActionMenuItemLongClicked(actionMenu, menuItem)) {
                return true;
            }
        }

        // Unhandled long clicks on share targets open the target app's settings page.
        if (!(menuItem instanceof ShareActionItem)) {
            return false;
        }
        final Context context = actionMenu.activity;
        // Without an activity there is no context to start settings from, so the long click stays
        // unhandled.
        if (context == null) {
            return false;
        }
        final ShareTarget shareTarget = ((ShareActionItem) menuItem).shareTarget;
        // The URI is a StringTable prefix followed by the target's package name, sent with the
        // app-details settings action.
        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse(new StringBuilder(StringTable.get(2783)).append(shareTarget.packageName).toString())));
        return true;
    }

    @Override
    public final void onDismiss(com.pspdfkit.internal.f_2 popup) {
        // visible is cleared before the listeners run, so they already see a hidden menu.
        menu.visible = false;

        for (ActionMenuListener listener : (ve_2<ActionMenuListener>) menu.listeners) {
            listener.onRemoveActionMenu(menu);
        }
    }
}
