/*
 * Builds the page-editing contextual toolbar and sends its item clicks to the
 * DocumentEditingController held in the public editor field. The constructor reads icon resources
 * and colors from the theme, picks a starting dock position and creates the whole item list once.
 * After that, updateItemStates enables, disables or hides items from the controller's selection,
 * undo, redo, export and empty-document state. That refresh runs after every handled click and
 * whenever the page selection changes. Each of these paths does nothing while editor is null, so a
 * controller must be assigned before the toolbar reacts to anything.
 */
package app.ui.annotation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye_2;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem$Position;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout$LayoutParams$Position;

import app.annotation.toolbar.ToolbarItemView;
import app.branding.MapMerger;
import config.Styleables;
import controllers.DocumentEditingController;
import listeners.DocumentEditingPageSelectionListener;
import preferences.PspdfKitPreferences;

import java.util.ArrayList;
import java.util.EnumSet;

public final class DocumentEditingToolbar extends ContextualToolbar implements DocumentEditingPageSelectionListener {
    public int activatedIconColor;
    public int deleteIconRes;
    public int doneIconRes;
    /**
     * Controller that every action is delegated to. It is never set within this class, and while
     * it is null all click handling and state refreshes return early.
     */
    public DocumentEditingController editor;
    public int exportIconRes;
    public int importIconRes;
    public int moreIconRes;
    public int redoIconRes;
    public int rotateIconRes;
    public int duplicateIconRes;
    public int undoIconRes;
    public int iconColor;

    public DocumentEditingToolbar(androidx.appcompat.app.q_2 activity) {
        super(activity);
        setId(R.id.pspdf__document_editing_toolbar);
        // Each value below is read by its index into Styleables.DOCUMENT_EDITING_TOOLBAR_ICONS.
        // When the theme style leaves an entry unset, it falls back to the built-in pspdf drawable
        // or the default icon colors. The array is recycled right after, so nothing may be read
        // from it later.
        TypedArray obtainStyledAttributes = activity.getTheme().obtainStyledAttributes(null, Styleables.DOCUMENT_EDITING_TOOLBAR_ICONS, R.attr.pspdf__documentEditingToolbarIconsStyle, 0);
        this.iconColor = obtainStyledAttributes.getColor(3, getDefaultIconsColor());
        this.activatedIconColor = obtainStyledAttributes.getColor(4, getDefaultIconsColorActivated());
        this.undoIconRes = obtainStyledAttributes.getResourceId(10, R.drawable.pspdf__ic_undo);
        this.redoIconRes = obtainStyledAttributes.getResourceId(7, R.drawable.pspdf__ic_redo);
        this.rotateIconRes = obtainStyledAttributes.getResourceId(9, R.drawable.pspdf__ic_rotate_page);
        this.deleteIconRes = obtainStyledAttributes.getResourceId(8, R.drawable.pspdf__ic_delete);
        this.exportIconRes = obtainStyledAttributes.getResourceId(2, R.drawable.pspdf__ic_export_pages);
        this.importIconRes = obtainStyledAttributes.getResourceId(5, R.drawable.pspdf__ic_import_document);
        this.duplicateIconRes = obtainStyledAttributes.getResourceId(1, R.drawable.pspdf__ic_duplicate_page);
        this.moreIconRes = obtainStyledAttributes.getResourceId(6, R.drawable.pspdf__ic_more_horizontal);
        this.doneIconRes = obtainStyledAttributes.getResourceId(0, R.drawable.pspdf__ic_done);
        obtainStyledAttributes.recycle();
        closeItem.setIconColor(this.iconColor);
        closeItem.setIcon(MapMerger.getDrawable(activity, 2131231258));
        setDragButtonColor(this.iconColor);
        setDraggable(true);
        // The starting dock side is LEFT when l6.a(context, 540) returns true and TOP otherwise.
        // This is only a fallback, since a position saved in preferences for this toolbar takes
        // precedence.
        ToolbarCoordinatorLayout$LayoutParams$Position defaultPosition = l6.a(getContext(), 540) ? ToolbarCoordinatorLayout$LayoutParams$Position.LEFT : ToolbarCoordinatorLayout$LayoutParams$Position.TOP;
        ToolbarCoordinatorLayout$LayoutParams$Position savedPosition = PspdfKitPreferences.get(getContext()).getToolbarPosition(this, defaultPosition);
        // All positions are allowed, so the toolbar can be dragged to any edge. The saved or
        // default position becomes the initial ToolbarLayoutParams.position, and positionOverride
        // stays null.
        setLayoutParams(new ToolbarLayoutParams(savedPosition, EnumSet.allOf(ToolbarCoordinatorLayout$LayoutParams$Position.class)));
        setUseBackButtonForCloseWhenHorizontal(false);
        setMenuItemGroupingRule(new ToolbarItemView(activity, 2));
        Context context = getContext();
        ArrayList<MenuItem2> items = new ArrayList<>();
        Drawable drawable = MapMerger.getDrawable(context, this.rotateIconRes);
        String title = ye_2.a(context, R.string.pspdf__rotate_pages, null);
        int iconColor = this.iconColor;
        int activatedIconColor = this.activatedIconColor;
        ContextualToolbarMenuItem$Position itemPosition = ContextualToolbarMenuItem$Position.START;
        // Rotate, duplicate and delete sit on the START side, and Save is the only END item. Items
        // are created in this order and handed to setMenuItems as one list.
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages, drawable, title, iconColor, activatedIconColor, itemPosition, false));
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages, MapMerger.getDrawable(context, this.duplicateIconRes), ye_2.a(context, R.string.pspdf__duplicate_pages, null), iconColor, activatedIconColor, itemPosition, false));
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_remove_pages, MapMerger.getDrawable(context, this.deleteIconRes), ye_2.a(context, R.string.pspdf__delete_pages, null), iconColor, activatedIconColor, itemPosition, false));
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_done, MapMerger.getDrawable(context, this.doneIconRes), ye_2.a(context, R.string.pspdf__save, null), iconColor, activatedIconColor, ContextualToolbarMenuItem$Position.END, false));
        MenuItem2 undoItem = MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_undo, MapMerger.getDrawable(context, this.undoIconRes), ye_2.a(context, R.string.pspdf__undo, null), iconColor, activatedIconColor, itemPosition, false);
        // This constructor assigns no controller, so unless one already exists, undo and redo
        // start disabled. updateItemStates corrects them once a controller is present.
        undoItem.setEnabled(this.editor != null && this.editor.isUndoEnabled());
        items.add(undoItem);
        MenuItem2 redoItem = MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_redo, MapMerger.getDrawable(context, this.redoIconRes), ye_2.a(context, R.string.pspdf__redo, null), iconColor, activatedIconColor, itemPosition, false);
        redoItem.setEnabled(this.editor != null && this.editor.isRedoEnabled());
        items.add(redoItem);
        MenuItem2 moreItem = MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_group_more, MapMerger.getDrawable(context, this.moreIconRes), ye_2.a(context, R.string.pspdf__more_options, null), iconColor, activatedIconColor, itemPosition, false);
        // The more group is created with an empty child list and with moreItem as its button.
        // Export and import are added as separate top-level items after it.
        items.add(MenuItem2.createGroup(R.id.pspdf__document_editing_toolbar_group_more, itemPosition, false, new ArrayList<>(), moreItem));
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_export_pages, MapMerger.getDrawable(context, this.exportIconRes), ye_2.a(context, R.string.pspdf__export_pages, null), iconColor, activatedIconColor, itemPosition, false));
        items.add(MenuItem2.create(context, R.id.pspdf__document_editing_toolbar_item_import_document, MapMerger.getDrawable(context, this.importIconRes), ye_2.a(context, R.string.pspdf__import_document, null), iconColor, activatedIconColor, itemPosition, false));
        setMenuItems(items);
    }

    /**
     * Recomputes every item's state from the controller each time instead of tracking changes, so
     * it can run after any action or selection change. Example: with no pages selected, duplicate,
     * rotate, export and delete are disabled, while undo and redo follow the controller's flags.
     */
    public final void updateItemStates() {
        if (this.editor == null) {
            return;
        }
        boolean hasSelection = !this.editor.getSelectedPages().isEmpty();
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelection);
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelection);
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelection);
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelection);
        // Export is hidden, not just disabled, when the controller disallows export. Here 0 and 8
        // are the values of View.VISIBLE and View.GONE.
        setItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, this.editor.isExportEnabled() ? 0 : 8);
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, this.editor.isUndoEnabled());
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, this.editor.isRedoEnabled());
        // Save needs at least one undoable edit and a document the controller does not report as
        // empty. An untouched document therefore cannot be saved from here.
        setItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, this.editor.isUndoEnabled() && !this.editor.isDocumentEmpty());
    }

    /**
     * Dispatches a click by identity for the close item and by id for the rest. Ids with no
     * branch, such as the more group, change nothing, but the item states are still refreshed
     * afterwards, so undo, redo and Save reflect the action just taken.
     */
    @Override // app.ui.annotation.ContextualToolbar
    public final void onItemClicked(MenuItem2 item) {
        if (this.editor == null) {
            return;
        }
        int id = item.getId();
        // closeItem is matched by reference before any id check, so it always ends the editing
        // mode whatever its id is.
        if (item == this.closeItem) {
            this.editor.exitActiveMode();
        } else if (id == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
            this.editor.removeSelectedPages();
        } else if (id == R.id.pspdf__document_editing_toolbar_item_undo) {
            this.editor.undo();
        } else if (id == R.id.pspdf__document_editing_toolbar_item_redo) {
            this.editor.redo();
        } else if (id == R.id.pspdf__document_editing_toolbar_item_export_pages) {
            this.editor.exportSelectedPages(getContext());
        } else if (id == R.id.pspdf__document_editing_toolbar_item_import_document) {
            this.editor.importDocument(getContext());
        } else if (id == R.id.pspdf__document_editing_toolbar_item_done) {
            // Save is the only action that also receives the clicked item, along with the context.
            this.editor.performSaving(getContext(), item);
        } else if (id == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
            this.editor.rotateSelectedPages();
        } else if (id == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
            this.editor.duplicateSelectedPages();
        }
        updateItemStates();
    }

    /**
     * True exactly when the editor field is set, which is the condition the other methods check
     * before acting.
     */
    @Override // app.ui.annotation.ContextualToolbar
    public final boolean hasController() {
        return this.editor != null;
    }

    /**
     * A selection change only needs a state refresh. The controller passed in is not used; the
     * editor field is read instead.
     */
    @Override // listeners.DocumentEditingPageSelectionListener
    public final void onDocumentEditingPageSelectionChanged(DocumentEditingController editor) {
        updateItemStates();
    }
}
