/*
 * Listener for an action menu's prepare, display, click, long-click and remove events. A true from
 * onActionMenuItemLongClicked stops the forwarder from asking further listeners.
 */
package actionmenu;

public interface ActionMenuListener {
    boolean onPrepareActionMenu(ActionMenu menu);

    void onDisplayActionMenu(ActionMenu menu);

    boolean onActionMenuItemClicked(ActionMenu menu, ActionItem menuItem);

    boolean onActionMenuItemLongClicked(ActionMenu menu, ActionItem menuItem);

    void onRemoveActionMenu(ActionMenu menu);
}
