/*
 * Holds the state of a popup action menu: its items, title, visibility and listeners, tied to a
 * FragmentActivity. While a popup object exists, every change to items is pushed to it.
 * refreshPopup also hands the popup the title and a new ActionMenuForwarder, which routes popup
 * events back to this menu. Subclasses decide through onItemClicked what a click does.
 */
package actionmenu;

import androidx.fragment.app.FragmentActivity;

import app.transport.DispatchingCallback;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.ve_2;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;

import text.StringTable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActionMenu {
    
    public FragmentActivity activity;

    public com.pspdfkit.internal.f_2 popupMenu;

    public String title;

    public boolean visible;

    public ArrayList items = new ArrayList<>();

    public final ve_2 listeners = new ve_2();

    public ActionMenu(FragmentActivity activity) {
        ik_2.a(activity, StringTable.get(2805));
        setActivity(activity);
    }

    public abstract boolean onItemClicked(ActionItem menuItem);

    public final void removeItemsOfType(ActionMenuItem$MenuItemType itemTypeToClear) {
        ik_2.a(itemTypeToClear, "itemTypeToClear");
        // The kept list is built by streaming items through a filter made from the type.
        // blockingGet waits synchronously for the whole list.
        final List itemsToKeep = (List) Observable.fromIterable(items).filter(new DispatchingCallback(itemTypeToClear, 26)).toList().blockingGet();

        // toList produces a new list, so items is replaced by a copy (an empty list if null). The
        // popup then receives the replacement.
        if (items != itemsToKeep) {
            items = new ArrayList<>(itemsToKeep == null ? Collections.emptyList() : itemsToKeep);

            if (popupMenu != null) {
                popupMenu.a(items);
            }
        }
    }

    public final void dismiss() {
        // Only a popup that is still added is dismissed and dropped. visible is cleared either
        // way.
        if (popupMenu != null && popupMenu.isAdded()) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        visible = false;
    }

    public final void setActivity(FragmentActivity activity) {
        ik_2.a(activity, "activity");
        this.activity = activity;

        // The popup is rebuilt from the new activity's fragment manager only if the menu was
        // showing. A hidden menu just stores the activity.
        if (visible) {
            popupMenu = com.pspdfkit.internal.f_2.a(activity.getSupportFragmentManager());
            refreshPopup();
        }
    }

    public final void refreshPopup() {
        // Without a popup there is nothing to update yet.
        if (popupMenu == null) return;
        
        popupMenu.a(title);
        popupMenu.a(items);
        popupMenu.a(new ActionMenuForwarder(this));
    }
}
