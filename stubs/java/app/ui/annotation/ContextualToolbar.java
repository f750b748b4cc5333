package app.ui.annotation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.activityresult.BufferedQueue;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the toolbar of a special mode (annotation
 * creation or editing, text selection, document editing). It shows a back button and its menu items,
 * grouped by its grouping rule, as a row of buttons; a click on any of them goes to onMenuItemClick.
 */
public abstract class ContextualToolbar extends LinearLayout {
    private static final int DEFAULT_ICONS_COLOR = Color.WHITE;
    private static final int DEFAULT_ICONS_COLOR_ACTIVATED = Color.YELLOW;

    protected final MenuItem2 backButton;
    private final List<MenuItem2> menuItems = new ArrayList<>();
    private BufferedQueue menuItemGroupingRule;
    private boolean draggable = true;
    private boolean useBackButtonForCloseWhenHorizontal;
    private int dragButtonColor = DEFAULT_ICONS_COLOR;

    public ContextualToolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        backButton = MenuItem2.create(context, View.generateViewId(), null, "", DEFAULT_ICONS_COLOR,
                DEFAULT_ICONS_COLOR_ACTIVATED, ContextualToolbarMenuItem.Position.START, false);
        backButton.setOnClickListener(view -> onMenuItemClick(backButton));
    }

    /** Told of a click on an item, the back button included. */
    public void onMenuItemClick(MenuItem2 menuItem) {
    }

    /** Whether the toolbar is bound to the controller of its mode. */
    public boolean isAttached() {
        return false;
    }

    /** Lets a toolbar adjust its items before they are shown. */
    public List<MenuItem2> prepareMenuItems(List<MenuItem2> items) {
        return items;
    }

    public void setMenuItems(List<MenuItem2> items) {
        menuItems.clear();
        menuItems.addAll(prepareMenuItems(items));
        removeAllViews();
        addView(backButton);
        for (MenuItem2 item : getGroupedMenuItems()) {
            item.setOnClickListener(view -> onMenuItemClick(item));
            addView(item);
        }
    }

    public List<MenuItem2> getMenuItems() {
        return menuItems;
    }

    /** The items as the grouping rule arranges them for the room there is (all of them here). */
    public List<MenuItem2> getGroupedMenuItems() {
        if (menuItemGroupingRule == null) {
            return new ArrayList<>(menuItems);
        }
        @SuppressWarnings("unchecked")
        List<MenuItem2> grouped = menuItemGroupingRule.fitItems(menuItems.size(), new ArrayList<>(menuItems));
        return grouped;
    }

    public void setMenuItemGroupingRule(BufferedQueue menuItemGroupingRule) {
        this.menuItemGroupingRule = menuItemGroupingRule;
    }

    public BufferedQueue getMenuItemGroupingRule() {
        return menuItemGroupingRule;
    }

    /** The first item with the id among the items and their sub-items. */
    public static MenuItem2 findMenuItem(int id, List<MenuItem2> items) {
        for (MenuItem2 item : items) {
            if (item.getId() == id) {
                return item;
            }
            if (item.getSubMenuItems() != null) {
                MenuItem2 subItem = findMenuItem(id, item.getSubMenuItems());
                if (subItem != null) {
                    return subItem;
                }
            }
        }
        return null;
    }

    public MenuItem2 findItemById(int id) {
        return findMenuItem(id, menuItems);
    }

    public void setItemEnabled(int id, boolean enabled) {
        MenuItem2 item = findItemById(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public void setItemVisibility(int id, int visibility) {
        MenuItem2 item = findItemById(id);
        if (item != null) {
            item.setVisibility(visibility);
        }
    }

    /** Marks one item selected, every other one not. */
    public void selectItem(MenuItem2 selected) {
        for (MenuItem2 item : menuItems) {
            item.setSelected(item == selected);
        }
    }

    public void clearSelection() {
        selectItem(null);
    }

    public int getDefaultIconsColor() {
        return DEFAULT_ICONS_COLOR;
    }

    public int getDefaultIconsColorActivated() {
        return DEFAULT_ICONS_COLOR_ACTIVATED;
    }

    public void setDragButtonColor(int dragButtonColor) {
        this.dragButtonColor = dragButtonColor;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setUseBackButtonForCloseWhenHorizontal(boolean useBackButtonForCloseWhenHorizontal) {
        this.useBackButtonForCloseWhenHorizontal = useBackButtonForCloseWhenHorizontal;
    }
}
