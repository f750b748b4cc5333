/*
 * Builds and keeps the contextual toolbar for annotation creation in step with an
 * AnnotationCreationController. attachToController subscribes to the controller's annotation
 * manager and undo history, builds one menu item for each supported creation tool plus undo/redo
 * and a color picker, and records which tool and variant each item id stands for in itemToolMap.
 * Clicks go through onMenuItemClick to the controller, while mode and settings callbacks call
 * refresh or onAnnotationCreationModeSettingsChange to mark the active tool and show its color and
 * thickness. prepareMenuItems chooses each group's default sub item from the stored item order,
 * and detachFromController undoes the subscriptions.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.work.e0_2;

import app.ui.annotation.ContextualToolbar;
import app.ui.annotation.ItemToolMapper;
import app.ui.annotation.MenuItem2;
import app.ui.annotation.ToolbarLayoutParams;

import com.jnj.prirero.events.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.AnalyticsTracker;
import com.pspdfkit.internal.AnnotationIconFactory;
import com.pspdfkit.internal.Checks;
import com.pspdfkit.internal.ConfigurationChecker;
import com.pspdfkit.internal.ItemTextFactory;
import com.pspdfkit.internal.ScreenUtils;
import com.pspdfkit.internal.UndoRedoButtons;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import text.StringTable;

import undo.operation.UndoHistory;
import undo.operation.UndoHistoryChangeListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import tasks.RefreshRunnable;

import app.annotation.toolbar.ToolbarItemView;

import listeners.AnnotationCreationModeListener;
import listeners.AnnotationCreationModeSettingsListener;

import app.branding.MapMerger;

import styles.AnnotationToolbarStyleable;

import preferences.AnnotationPreferences;

import settings.ToolbarPreferences;

import controllers.AnnotationCreationController;

/**
 * Draggable toolbar that acts as a listener for creation mode, creation settings and undo history
 * changes; isAttached reports whether a controller is currently set.
 */
public final class AnnotationCreationToolbar extends ContextualToolbar implements AnnotationCreationModeSettingsListener, AnnotationCreationModeListener, UndoHistoryChangeListener {
    public static final int DEFAULT_VALUE = 0;
    public int activatedIconColor;
    public AnnotationCreationController annotationController;
    public int iconColor;
    public int redoIconRes;
    public int undoIconRes;
    public UndoRedoButtons undoRedoHandler;
    /**
     * Maps a menu item id to the tool and variant that clicking it activates; entries are added in
     * attachToController for each tool item whose icon loaded.
     */
    public final SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> itemToolMap = new SparseArray<>();
    /**
     * Ids of tool items whose icons show a thickness and color preview taken from the annotation
     * preferences or the controller.
     */
    public final HashSet<Integer> thicknessItemIds = new HashSet<>();
    public UndoHistory undoManager;

    public AnnotationCreationToolbar(Context context) {
        super(context);
        setId(R.id.pspdf__annotation_creation_toolbar);
        // Icon colors and undo/redo icons come from the theme style, falling back to the default
        // colors and bundled drawables; the TypedArray is recycled once read.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, AnnotationToolbarStyleable.STYLEABLE, R.attr.pspdf__annotationCreationToolbarIconsStyle, 0);
        this.iconColor = attributes.getColor(6, getDefaultIconsColor());
        this.activatedIconColor = attributes.getColor(7, getDefaultIconsColorActivated());
        this.undoIconRes = attributes.getResourceId(27, R.drawable.pspdf__ic_undo);
        this.redoIconRes = attributes.getResourceId(19, R.drawable.pspdf__ic_redo);
        attributes.recycle();
        this.backButton.setIconColor(this.iconColor);
        setDragButtonColor(this.iconColor);
        setDraggable(true);
        // Wide layouts default to the LEFT position and others to TOP; this default is passed to
        // ToolbarPreferences together with the toolbar, and every Position value is allowed.
        boolean useLeftPosition = ScreenUtils.isWideLayout(getContext(), 540);
        setLayoutParams(new ToolbarLayoutParams(ToolbarPreferences.getInstance(getContext()).getLayoutPosition(this, useLeftPosition ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP), EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setMenuItemGroupingRule(new ToolbarItemView(getContext(), 0));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * True when the id maps directly to a tool. Otherwise the item is looked up in items and its
     * sub items are checked recursively. The result is true when any sub item matches.
     */
    public final boolean containsAnnotationTool(int id, List<MenuItem2> items) {
        if (this.itemToolMap.get(id) != null) {
            return true;
        }
        MenuItem2 menuItem = findMenuItem(id, items);
        boolean found = false;
        if (menuItem != null && menuItem.hasSubMenu() && menuItem.getSubMenuItems() != null) {
            for (MenuItem2 subMenuItem : menuItem.getSubMenuItems()) {
                // Short-circuit keeps later sub items from being searched once one has matched;
                // the sub items are looked up in the sub menu list, not the top-level list.
                found = found || containsAnnotationTool(subMenuItem.getId(), menuItem.getSubMenuItems());
            }
        }
        return found;
    }

    /**
     * Removes both manager listeners and the undo listener so no callbacks reach this toolbar
     * after detaching; calling it with no controller does nothing.
     */
    public final void detachFromController() {
        if (this.annotationController != null) {
            this.annotationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.annotationController.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            this.annotationController = null;
            // The undo manager is only released inside the controller branch, since
            // attachToController only sets it after a controller is set.
            if (this.undoManager != null) {
                this.undoManager.removeOnUndoHistoryChangeListener(this);
                this.undoManager = null;
            }
        }
    }

    public final void updatePickerItem() {
        if (this.annotationController == null) {
            return;
        }
        // The icon is only rebuilt when the picker will be shown; it is drawn from the icon color
        // and the controller's current annotation color.
        boolean shouldDisplayPicker = this.annotationController.shouldDisplayPicker();
        MenuItem2 pickerItem = findItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerItem != null && shouldDisplayPicker) {
            pickerItem.setIcon(AnnotationIconFactory.createIcon(getContext(), this.iconColor, this.annotationController.getColor()));
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden picker keeps its place in the
        // layout.
        setItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, shouldDisplayPicker ? 0 : 4);
    }

    public final void updateUndoRedo() {
        // No undo manager means undo was disabled when attaching, so the buttons are left as
        // built.
        if (this.undoManager == null) {
            return;
        }
        AnnotationCreationController controller = this.annotationController;
        PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;
        boolean undoButtonEnabled = true;
        boolean undoAllowed = configuration == null || configuration.isUndoEnabled();
        boolean redoAllowed = configuration == null || configuration.isRedoEnabled();
        boolean canUndo = this.undoManager.canUndo();
        boolean canRedo = this.undoManager.canRedo();
        // The group is enabled when either action is both allowed and possible; for example, with
        // undo turned off in the configuration but redo allowed and available, the group still
        // stays enabled.
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (undoAllowed && canUndo) || (redoAllowed && canRedo));
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
        UndoRedoButtons undoRedoButtons = this.undoRedoHandler;
        // undoButtonEnabled ends up equal to canUndo.
        if (!canUndo) {
            undoButtonEnabled = false;
        }
        undoRedoButtons.setUndoEnabled(undoButtonEnabled);
        this.undoRedoHandler.setRedoEnabled(canRedo);
    }

    @Override
    public final void onUndoHistoryChanged() {
        updateUndoRedo();
    }

    @Override
    public final void onMenuItemClick(MenuItem2 menuItem) {
        boolean clearTool = true;
        // Clicks are only valid while attached; otherwise checkState fails with the message from
        // the string table.
        Checks.checkState(this.annotationController != null, StringTable.getString(1474));
        // Read before the item may be swapped for its default sub item, so it reflects the item
        // that was actually clicked.
        boolean notSelected = !menuItem.selected;
        // A click on a group acts on its default selected sub item.
        if (menuItem.getDefaultSelectedMenuItem() != null) {
            menuItem = menuItem.getDefaultSelectedMenuItem();
        }
        if (!menuItem.isEnabled()) {
            return;
        }
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            this.annotationController.toggleAnnotationInspector();
        } else if (menuItem == this.backButton) {
            this.annotationController.exitActiveMode();
        } else if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            UndoHistory undoHistory = this.undoManager;
            if (undoHistory != null && undoHistory.canUndo()) {
                this.undoManager.undo();
            }
        } else if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            UndoHistory undoHistory = this.undoManager;
            if (undoHistory != null && undoHistory.canRedo()) {
                this.undoManager.redo();
            }
        } else {
            int id = menuItem.getId();
            Pair<AnnotationTool, AnnotationToolVariant> pair = this.itemToolMap.get(id);
            if (pair != null) {
                AnnotationTool annotationTool = pair.first;
                AnnotationToolVariant annotationToolVariant = pair.second;
                // Mode only changes when the active tool or the clicked tool is not NONE; if both
                // are NONE nothing happens.
                boolean changesMode = this.annotationController.getActiveAnnotationTool() != AnnotationTool.NONE || annotationTool != AnnotationTool.NONE;
                boolean isActiveTool = annotationTool == this.annotationController.getActiveAnnotationTool() && annotationToolVariant.equals(this.annotationController.getActiveAnnotationToolVariant());
                if (changesMode) {
                    // Clicking the selected active tool again turns it off.
                    if (!isActiveTool || notSelected) {
                        clearTool = false;
                    }
                    if (clearTool) {
                        annotationTool = AnnotationTool.NONE;
                    }
                    // Turning the tool off always pairs NONE with AnnotationToolVariant.b,
                    // whatever variant the item carried.
                    if (annotationTool == AnnotationTool.NONE) {
                        annotationToolVariant = AnnotationToolVariant.b;
                    }
                    this.annotationController.changeAnnotationCreationMode(annotationTool, annotationToolVariant);
                }
            }
        }
    }

    public void setItemToAnnotationToolMapper(ItemToolMapper itemToolMapper) {
    }

    @Override
    public final boolean isAttached() {
        return this.annotationController != null;
    }

    public final void refresh() {
        AnnotationTool annotationTool;
        AnnotationToolVariant annotationToolVariant;
        // Without a controller there is no active tool or color to reflect, so the toolbar stays
        // as it is.
        if (this.annotationController == null) {
            return;
        }
        updateUndoRedo();
        updatePickerItem();
        AnnotationCreationController controller = this.annotationController;
        if (controller != null) {
            annotationTool = controller.getActiveAnnotationTool();
            annotationToolVariant = this.annotationController.getActiveAnnotationToolVariant();
        } else {
            annotationTool = null;
            annotationToolVariant = null;
        }
        if (!(annotationTool == null || annotationToolVariant == null)) {
            // NONE means no tool is active, so every item is deselected.
            if (annotationTool == AnnotationTool.NONE) {
                clearSelection();
            } else {
                // Finds the item bound to the active tool and variant; a tool with no toolbar item
                // leaves the selection unchanged.
                Integer itemId = findItemIdForTool(new Pair(annotationTool, annotationToolVariant));
                if (itemId != null) {
                    MenuItem2 item = findItemById(itemId);
                    if (item != null) {
                        selectItem(item);
                    }
                }
            }
        }
        // Finishes by refreshing the thickness and color previews over the grouped item list.
        applyColorsToItems(getGroupedMenuItems());
    }

    public final void applyColorsToItems(List<MenuItem2> items) {
        if (this.annotationController == null) {
            return;
        }
        // Walks sub menus first, so nested items get their previews before their parent group.
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            if (item.hasSubMenu()) {
                applyColorsToItems(item.getSubMenuItems());
            }
            Pair<AnnotationTool, AnnotationToolVariant> pair = null;
            // A group previews the tool of its default selected sub item, and only when that sub
            // item is in the thickness set.
            if (item.hasSubMenu()) {
                View defaultSelectedMenuItem = item.getDefaultSelectedMenuItem();
                if (defaultSelectedMenuItem != null && this.thicknessItemIds.contains(Integer.valueOf(defaultSelectedMenuItem.getId()))) {
                    pair = this.itemToolMap.get(defaultSelectedMenuItem.getId());
                }
            } else if (this.thicknessItemIds.contains(Integer.valueOf(item.getId()))) {
                pair = this.itemToolMap.get(item.getId());
            }
            // Tool items without a preview, or groups whose default item has none, get the preview
            // cleared below so a stale color is not left behind.
            if (pair != null) {
                AnnotationPreferences annotationPreferences = this.annotationController.getAnnotationPreferences();
                int color = annotationPreferences.getColor(pair.first, pair.second);
                item.setThicknessAndColor(annotationPreferences.getThickness(pair.first, pair.second), color);
            } else {
                // Clear the thickness and color preview.
                e0_2 styleState = item.styleState;
                styleState.c = null;
                styleState.b = null;
                item.styleApplied = false;
                item.updateIcon();
            }
        }
    }

    public final void attachToController(AnnotationCreationController controller) {
        // Detaching first keeps listeners from being registered twice when attaching to a new or
        // the same controller.
        detachFromController();
        this.annotationController = controller;
        this.annotationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.annotationController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        PdfFragment fragment = this.annotationController.getFragment();
        // The undo manager and its listener are only set up when the fragment's configuration
        // enables undo; otherwise updateUndoRedo returns at once.
        if (fragment.getConfiguration().isUndoEnabled()) {
            this.undoManager = this.annotationController.getUndoManager();
            this.undoManager.addOnUndoHistoryChangeListener(this);
        }
        Context context = getContext();
        this.backButton.setIconColor(this.iconColor);
        ConfigurationChecker configurationChecker = AnalyticsTracker.getConfigurationChecker();
        AnnotationCreationController currentController = this.annotationController;
        PdfConfiguration configuration = currentController != null ? currentController.getConfiguration() : null;
        ArrayList items = new ArrayList(20);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, AnnotationToolbarStyleable.STYLEABLE, R.attr.pspdf__annotationCreationToolbarIconsStyle, 0);
        // One item is made per tool enum value whose tool the configuration supports; with no
        // configuration every tool counts as supported.
        for (AnnotationCreationToolMenuItem toolItem : AnnotationCreationToolMenuItem.values()) {
            boolean supported = true;
            // The ink eraser needs both the INK annotation type and the ERASER tool to be
            // supported.
            if (toolItem == AnnotationCreationToolMenuItem.INK_ERASER) {
                if (configuration != null && (!configurationChecker.isSupported(configuration, AnnotationType.INK) || !configurationChecker.isSupported(configuration, AnnotationTool.ERASER))) {
                    supported = false;
                }
            } else {
                supported = configuration == null || configurationChecker.isSupported(configuration, toolItem.tool);
            }
            if (supported) {
                Drawable drawable = MapMerger.loadDrawable(context, attributes.getResourceId(toolItem.iconAttr, toolItem.iconDefault));
                // If the themed or default icon cannot be loaded, the item is skipped and no
                // mapping is stored for its id.
                if (drawable != null) {
                    items.add(MenuItem2.create(context, toolItem.id, drawable, ItemTextFactory.createTitle(context, toolItem.titleRes, null), this.iconColor, this.activatedIconColor, ContextualToolbarMenuItem.Position.START, true));
                    this.itemToolMap.put(toolItem.id, new Pair<>(toolItem.tool, toolItem.variant));
                    if (toolItem.addToThicknessSet) {
                        this.thicknessItemIds.add(Integer.valueOf(toolItem.id));
                    }
                }
            }
        }
        attributes.recycle();
        ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
        // Undo and redo items go at the END position, followed by a group holding the combined
        // UndoRedoButtons view, which reuses the undo item's id.
        if (configuration == null || configuration.isUndoEnabled()) {
            items.add(MenuItem2.create(context, R.id.pspdf__annotation_creation_toolbar_item_undo, MapMerger.loadDrawable(context, this.undoIconRes), ItemTextFactory.createTitle(context, R.string.pspdf__undo, null), this.iconColor, this.activatedIconColor, position, false));
            if (configuration == null || configuration.isRedoEnabled()) {
                items.add(MenuItem2.create(context, R.id.pspdf__annotation_creation_toolbar_item_redo, MapMerger.loadDrawable(context, this.redoIconRes), ItemTextFactory.createTitle(context, R.string.pspdf__redo, null), this.iconColor, this.activatedIconColor, position, false));
            }
            UndoRedoButtons undoRedoButtons = new UndoRedoButtons(context, configuration == null || configuration.isUndoEnabled(), configuration == null || configuration.isRedoEnabled(), this.undoIconRes, this.redoIconRes);
            this.undoRedoHandler = undoRedoButtons;
            MenuItem2 undoRedoItem = MenuItem2.create(context, R.id.pspdf__annotation_creation_toolbar_item_undo, undoRedoButtons, ItemTextFactory.createTitle(context, R.string.pspdf__undo, null), this.iconColor, this.activatedIconColor, position, false);
            MenuItem2 undoRedoGroup = MenuItem2.createGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, position, false, new ArrayList(), undoRedoItem);
            // The group neither opens nor closes a sub menu, so a tap reaches onMenuItemClick with
            // the group id and is handled as undo.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);
            items.add(undoRedoGroup);
            // Runs after undoRedoHandler is set, because updateUndoRedo calls it directly once an
            // undo manager exists.
            updateUndoRedo();
        }
        MenuItem2 pickerItem = MenuItem2.create(context, R.id.pspdf__annotation_creation_toolbar_item_picker, AnnotationIconFactory.createIcon(context, this.iconColor, this.activatedIconColor), ItemTextFactory.createTitle(context, R.string.pspdf__edit_menu_color, null), this.iconColor, this.activatedIconColor, position, false);
        pickerItem.setTintingEnabled(false);
        // The picker starts hidden; updatePickerItem, reached through refresh, shows it when the
        // controller asks for the picker.
        pickerItem.setVisibility(View.INVISIBLE);
        items.add(pickerItem);
        setMenuItems(items);
        // Menu items must be set before refresh so it can find and select the item for the active
        // tool.
        refresh();
    }

    public final Integer findItemIdForTool(Pair<AnnotationTool, AnnotationToolVariant> pair) {
        // Linear scan over the map; SparseArray keys run in ascending order, so when several items
        // share a pair the largest id wins, and null is returned when none match.
        Integer itemId = null;
        for (int i = 0; i < this.itemToolMap.size(); i++) {
            int keyAt = this.itemToolMap.keyAt(i);
            if (this.itemToolMap.get(keyAt).equals(pair)) {
                itemId = Integer.valueOf(keyAt);
            }
        }
        return itemId;
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(wi.a_2 controller) {
        MenuItem2 groupItem;
        updatePickerItem();
        AnnotationCreationController currentController = this.annotationController;
        if (currentController != null) {
            AnnotationTool activeAnnotationTool = currentController.getActiveAnnotationTool();
            AnnotationToolVariant activeAnnotationToolVariant = this.annotationController.getActiveAnnotationToolVariant();
            if (!(activeAnnotationTool == null || activeAnnotationToolVariant == null)) {
                Integer itemId = findItemIdForTool(new Pair(activeAnnotationTool, activeAnnotationToolVariant));
                if (itemId != null) {
                    Integer groupId = null;
                    // Finds the group whose default selected sub item is the active tool's item,
                    // so the group icon can show the same preview.
                    for (MenuItem2 groupedItem : getGroupedMenuItems()) {
                        if (groupedItem.getDefaultSelectedMenuItem() != null && groupedItem.getDefaultSelectedMenuItem().getId() == itemId.intValue()) {
                            groupId = Integer.valueOf(groupedItem.getId());
                        }
                    }
                    MenuItem2 item = findItemById(itemId.intValue());
                    if (groupId != null) {
                        groupItem = findItemById(groupId.intValue());
                    } else {
                        groupItem = null;
                    }
                    // For thickness items the preview uses the controller's current color and
                    // thickness, not the stored preferences that applyColorsToItems reads.
                    if (this.thicknessItemIds.contains(itemId)) {
                        int color = this.annotationController.getColor();
                        float thickness = this.annotationController.getThickness();
                        if (item != null) {
                            item.setThicknessAndColor(thickness, color);
                        }
                        if (groupItem != null) {
                            groupItem.setThicknessAndColor(thickness, color);
                            // Both branches return, so the clearing code below only runs for items
                            // outside the thickness set.
                            return;
                        }
                        return;
                    }
                    // Clear the thickness and color preview.
                    if (item != null) {
                        e0_2 styleState = item.styleState;
                        styleState.c = null;
                        styleState.b = null;
                        item.styleApplied = false;
                        item.updateIcon();
                    }
                    if (groupItem != null) {
                        e0_2 styleState = groupItem.styleState;
                        styleState.c = null;
                        styleState.b = null;
                        groupItem.styleApplied = false;
                        groupItem.updateIcon();
                    }
                }
            }
        }
    }

    @Override
    public final void onEnterAnnotationCreationMode(wi.a_2 controller) {
    }

    @Override
    public final void onChangeAnnotationCreationMode(wi.a_2 controller) {
        // A mode change can move the selection, undo state and picker, so the whole toolbar is
        // refreshed.
        refresh();
    }

    @Override
    public final void onExitAnnotationCreationMode(wi.a_2 controller) {
    }

    @Override
    public final List<MenuItem2> prepareMenuItems(List<MenuItem2> list) {
        // Stored order of tool pairs; an earlier index means a higher preference.
        ArrayList<Pair<AnnotationTool, AnnotationToolVariant>> itemOrder = ToolbarPreferences.getInstance(getContext()).getItemOrder();
        for (MenuItem2 menuItem : list) {
            if (containsAnnotationTool(menuItem.getId(), list)) {
                List<MenuItem2> subMenuItems = menuItem.getSubMenuItems();
                if (subMenuItems != null && !subMenuItems.isEmpty()) {
                    MenuItem2 preferredItem = null;
                    int preferredIndex = Integer.MAX_VALUE;
                    for (MenuItem2 subMenuItem : subMenuItems) {
                        // Sub items with no mapped tool look up null and, like pairs not in the
                        // order, get -1 and are skipped.
                        int indexOf = itemOrder.indexOf(this.itemToolMap.get(subMenuItem.getId()));
                        // Keeps the sub item whose tool appears earliest; for example, with the
                        // order [ink, highlight], an ink sub item at index 0 beats a highlight sub
                        // item at index 1.
                        if (indexOf != -1 && indexOf < preferredIndex) {
                            preferredItem = subMenuItem;
                            preferredIndex = indexOf;
                        }
                    }
                    if (preferredItem != null) {
                        menuItem.setDefaultSelectedMenuItem(preferredItem);
                    } else if (menuItem.getDefaultSelectedMenuItem() == null) {
                        menuItem.setDefaultSelectedMenuItem(subMenuItems.get(0));
                    }
                }
            }
        }
        // The refresh is posted for the next animation frame, after the prepared list has been
        // applied, rather than run during preparation.
        postOnAnimation(new RefreshRunnable(this, 28));
        return list;
    }
}
