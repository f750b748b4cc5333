/*
 * Chooses a layout table from the toolbar type and available space, resolves each ToolbarItemSpec
 * against the supplied MenuItem2 list, and passes the resulting items to the superclass's
 * fitItems. findMenuItemById does every id lookup, checking top-level items and one level of
 * sub-items. fitItems reads toolbarType through a cast to ToolbarItemView: type 0 uses
 * ToolbarLayouts, type 1 AnnotationToolbarLayouts and any other value DocumentToolbarLayouts.
 */
package app.annotation.toolbar;

import android.content.Context;

import app.ui.annotation.MenuItem2;

import app.activityresult.BufferedQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Arranges toolbar menu items into top-level items and sub-menus, following the layout that fits the
 * available space.
 */
public abstract class ToolbarMenuBuilder extends BufferedQueue {

    protected ToolbarMenuBuilder(Context context) {
        super(context);
    }

    /**
     * Finds the first {@link MenuItem2} with a specific id, searching the given items and their sub menu items.
     *
     * @param id    The id to look for.
     * @param items The list of items to search.
     * @return The first {@link MenuItem2} with the given id, or null if there is none.
     */
    public static MenuItem2 findMenuItemById(final int id, final List<MenuItem2> items) {
        // A top-level item is checked before its sub-items, so it wins over a sub-item with the
        // same id; deeper nesting is not searched and an empty list yields null.
        for (MenuItem2 menuItem : items) {
            if (menuItem.getId() == id) {
                return menuItem;
            }
            if (menuItem.getSubMenuItems() != null) {
                for (MenuItem2 subItem : menuItem.getSubMenuItems()) {
                    if (subItem.getId() == id) {
                        return subItem;
                    }
                }
            }
        }
        return null;

    }

    @Override
    public final List fitItems(final int availableSpace, final List items) {
        // The item count bounds the largest grouped layouts; with 12 items and type 0, a space of
        // 11 picks extraLargeGroups and a space of 12 picks allItems.
        final int maxSpace = items.size();
        // Throws ClassCastException unless this is a ToolbarItemView.
        final int toolbarType = ((ToolbarItemView) this).toolbarType;

        // Select the correct layout for the amount of available space to render.
        final List<ToolbarItemSpec> rawLayout;
        switch (toolbarType) {
            case 0:
                // For type 0, a space below 4 matches none of the ranges and falls to allItems.
                if (availableSpace == 4) {
                    rawLayout = ToolbarLayouts.compactGroups;
                } else if (availableSpace == 5) {
                    rawLayout = ToolbarLayouts.smallGroups;
                } else if (availableSpace >= 6 && availableSpace < 8) {
                    rawLayout = ToolbarLayouts.mediumGroups;
                } else if (availableSpace >= 8 && availableSpace < 10) {
                    rawLayout = ToolbarLayouts.largeGroups;
                } else if (availableSpace >= 10 && availableSpace < maxSpace) {
                    rawLayout = ToolbarLayouts.extraLargeGroups;
                } else {
                    rawLayout = ToolbarLayouts.allItems;
                }
                break;
            case 1:
                if (availableSpace == 4) {
                    rawLayout = AnnotationToolbarLayouts.compactLayout;
                } else if (availableSpace == 5) {
                    rawLayout = AnnotationToolbarLayouts.mediumLayout;
                } else if (availableSpace == 6) {
                    rawLayout = AnnotationToolbarLayouts.regularLayout;
                } else if (availableSpace >= 7 && availableSpace < 9) {
                    rawLayout = AnnotationToolbarLayouts.expandedLayout;
                } else {
                    // For type 1, a space below 4 or above 8 also ends here.
                    rawLayout = AnnotationToolbarLayouts.fullLayout;
                }
                break;
            default:
                if (availableSpace < 4) {
                    // A space below 4 gives an empty layout and so an empty result; a negative
                    // space makes the ArrayList constructor throw IllegalArgumentException.
                    rawLayout = new ArrayList<>(availableSpace);
                } else if (availableSpace == 4) {
                    rawLayout = DocumentToolbarLayouts.compactLayout;
                } else if (availableSpace == 5) {
                    rawLayout = DocumentToolbarLayouts.mediumLayout;
                } else if (availableSpace >= 6 && availableSpace < maxSpace) {
                    rawLayout = DocumentToolbarLayouts.regularLayout;
                } else {
                    rawLayout = DocumentToolbarLayouts.expandedLayout;
                }
                break;
        }
        // Each spec yields at most one item, so the result never exceeds the layout size.
        final ArrayList<MenuItem2> filteredItems = new ArrayList<>(rawLayout.size());

        for (ToolbarItemSpec item : rawLayout) {
            if (item.subItemIds == null) {
                // Single item.
                final MenuItem2 menuItem = findMenuItemById(item.itemId, items);
                // Ids absent from the supplied items are dropped, so a layout may name actions the
                // caller doesn't offer.
                if (menuItem != null) {
                    filteredItems.add(menuItem);
                }
            } else {
                // Sub-menu.
                final ArrayList<MenuItem2> subItems = new ArrayList<>(item.subItemIds.length);
                MenuItem2 menuItem;
                // Sub-items keep the spec's order; missing ids are skipped, and an item already
                // nested in some group's sub-menu can still be found.
                for (int id : item.subItemIds) {
                    menuItem = findMenuItemById(id, items);
                    if (menuItem != null) {
                        subItems.add(menuItem);
                    }
                }

                // Only process sub-menu if it has been populated correctly.
                if (!subItems.isEmpty()) {
                    menuItem = findMenuItemById(item.itemId, items);
                    if (menuItem == null) {
                        // A new group item takes its position from the first resolved sub-item,
                        // which is also passed as the final argument; the boolean is true only for
                        // toolbar type 0.
                        menuItem = MenuItem2.createGroupItem(item.itemId, subItems.get(0).getPosition(), toolbarType == 0,
                                subItems, subItems.get(0));
                        // Only newly created groups get this setting; an existing group item keeps
                        // its own.
                        menuItem.setOpenSubmenuOnClick(false);
                    } else {
                        // The default selection is read before the sub-items are replaced and
                        // restored afterwards, so swapping the list keeps the same selected
                        // object.
                        final MenuItem2 selectedMenuItem = menuItem.getDefaultSelectedMenuItem();
                        // This changes the caller's own item in place, so the new sub-menu
                        // persists after this call.
                        menuItem.subMenuItems = subItems;
                        menuItem.setDefaultSelectedMenuItem(selectedMenuItem);
                    }
                    filteredItems.add(menuItem);
                }
            }
        }
        // The superclass receives the filtered, regrouped list, not the original items.
        return super.fitItems(availableSpace, filteredItems);
    }
}
