/*
 * Shows the actions available for a text selection and forwards their clicks to the
 * TextSelectionController passed to showSelection. Each showSelection call first clears any
 * previous controller, then builds the item list. Copy, share, speak, highlight and link are
 * enabled according to the controller's permission and configuration checks and the application
 * policy. clearSelection drops the controller and resets menuCreated, and while no controller is
 * held, isAttached is false and clicks are ignored. Share, copy and speak pass an action label and
 * the page index to a uf_2 call chain.
 */
package app.ui.annotation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jnj.prirero.events.R;
import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5_2;
import com.pspdfkit.internal.kp_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import app.branding.MapMerger;
import config.PolicyProvider;
import config.Styleables;
import controllers.TextSelectionController;
import text.StringTable;

import java.util.ArrayList;

public final class TextSelectionToolbar extends ContextualToolbar {
    public int activatedIconColor;
    public int copyIconRes;
    public int highlightIconRes;
    public int iconColor;
    public int linkIconRes;
    /**
     * Set once showSelection has built the items, and reset by every clearSelection.
     */
    public boolean menuCreated = false;
    public int searchIconRes;
    public int shareIconRes;
    public int speakIconRes;
    /**
     * The current controller. Null means no selection is shown and every click is ignored.
     */
    public TextSelectionController textSelectionController;

    public TextSelectionToolbar(Context context) {
        super(context);
        setId(R.id.pspdf__text_selection_toolbar);
        // Icons and colors are read by index from Styleables.TEXT_SELECTION_TOOLBAR_ICONS, with
        // pspdf drawables and the default colors as fallbacks. The array is recycled before any
        // field is used.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, Styleables.TEXT_SELECTION_TOOLBAR_ICONS, R.attr.pspdf__textSelectionToolbarIconsStyle, 0);
        this.iconColor = obtainStyledAttributes.getColor(2, getDefaultIconsColor());
        this.activatedIconColor = obtainStyledAttributes.getColor(3, getDefaultIconsColorActivated());
        this.shareIconRes = obtainStyledAttributes.getResourceId(6, R.drawable.pspdf__ic_share);
        this.copyIconRes = obtainStyledAttributes.getResourceId(0, R.drawable.pspdf__ic_content_copy);
        this.speakIconRes = obtainStyledAttributes.getResourceId(7, R.drawable.pspdf__ic_hearing);
        this.highlightIconRes = obtainStyledAttributes.getResourceId(1, R.drawable.pspdf__ic_highlight);
        this.searchIconRes = obtainStyledAttributes.getResourceId(5, R.drawable.pspdf__ic_search);
        this.linkIconRes = obtainStyledAttributes.getResourceId(4, R.drawable.pspdf__ic_link);
        obtainStyledAttributes.recycle();
        backButton.setIconColor(this.iconColor);
        setDragButtonColor(this.iconColor);
    }

    /**
     * kp_2.a() runs only when a controller was held, so clearing twice calls it once. menuCreated
     * is reset either way, so the next selection rebuilds its items.
     */
    public final void clearSelection() {
        if (this.textSelectionController != null) {
            this.textSelectionController = null;
            kp_2.a();
        }
        this.menuCreated = false;
    }

    /**
     * Acts only when both a controller and a current selection exist. The back button then exits
     * selection mode before any item id is checked.
     */
    @Override // app.ui.annotation.ContextualToolbar
    public final void onMenuItemClick(MenuItem2 item) {
        TextSelection textSelection;
        TextSelectionController textSelectionController = this.textSelectionController;
        if (textSelectionController != null) {
            textSelection = textSelectionController.getTextSelection();
        } else {
            textSelection = null;
        }
        if (this.textSelectionController == null || textSelection == null) {
            return;
        }
        int id = item.getId();
        if (item == this.backButton) {
            this.textSelectionController.exitActiveMode();
            return;
        }
        String valueKey = StringTable.get(5743);
        // These values are read from the TextSelection's b and c fields and are used only by copy,
        // share and speak.
        String selection = textSelection.b;
        int pageIndex = textSelection.c;
        if (id == R.id.pspdf__text_selection_toolbar_item_share) {
            // An empty string makes share do nothing at all, including skipping the uf_2 chain.
            if (!TextUtils.isEmpty(selection)) {
                androidx.camera.core.e_2.U(getContext(), selection);
                uf_2.c().a("perform_text_selection_action").a("action", "share").a(valueKey, pageIndex).a();
                return;
            }
            return;
        }
        if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
            e5_2.a(selection, "", getContext(), R.string.pspdf__text_copied_to_clipboard);
            // Copy is the only action here that also exits selection mode. Share, speak and the
            // others leave the selection in place.
            this.textSelectionController.exitActiveMode();
            uf_2.c().a("perform_text_selection_action").a("action", "clipboard").a(valueKey, pageIndex).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
            this.textSelectionController.highlightSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
            kp_2.a(getContext(), selection);
            uf_2.c().a("perform_text_selection_action").a("action", "tts").a(valueKey, pageIndex).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_search) {
            TextSelectionController textSelectionController2 = this.textSelectionController;
            if (textSelectionController2 != null) {
                textSelectionController2.searchSelectedText();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_link) {
            TextSelectionController textSelectionController3 = this.textSelectionController;
            if (textSelectionController3 != null) {
                textSelectionController3.createLinkAboveSelectedText();
            }
        }
    }

    /**
     * True from a showSelection call with a non-null controller until the next clearSelection.
     */
    @Override // app.ui.annotation.ContextualToolbar
    public final boolean isAttached() {
        return this.textSelectionController != null;
    }

    /**
     * Passing null only clears the toolbar. Because clearSelection has just reset menuCreated, a
     * non-null controller always gets a newly built item list, with every item on the END side.
     */
    public final void showSelection(TextSelectionController controller) {
        clearSelection();
        this.textSelectionController = controller;
        if (controller == null || this.menuCreated) {
            return;
        }
        Context context = getContext();
        // The capacity of 5 is only a starting size. The list ends with five items, or six when
        // sharing is enabled.
        ArrayList<MenuItem2> items = new ArrayList<>(5);
        Drawable drawable = MapMerger.getDrawable(context, this.copyIconRes);
        String title = context.getString(R.string.pspdf__action_menu_copy);
        int iconColor = this.iconColor;
        int activatedIconColor = this.activatedIconColor;
        ContextualToolbarMenuItem.Position end = ContextualToolbarMenuItem.Position.END;
        MenuItem2 copyItem = MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_copy, drawable, title, iconColor, activatedIconColor, end, false);
        // Copy needs both the document's text-extraction permission and a policy that allows
        // TEXT_COPY_PASTE. Share uses the same rule.
        copyItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() && PolicyProvider.get().isEventAllowed(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
        items.add(copyItem);
        MenuItem2 highlightItem = MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_highlight, MapMerger.getDrawable(context, this.highlightIconRes), context.getString(R.string.pspdf__edit_menu_highlight), this.iconColor, this.activatedIconColor, end, false);
        highlightItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
        items.add(highlightItem);
        MenuItem2 speakItem = MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_speak, MapMerger.getDrawable(context, this.speakIconRes), context.getString(R.string.pspdf__action_menu_speak), this.iconColor, this.activatedIconColor, end, false);
        // Speak is enabled when either extraction or the speak permission is granted, so a
        // document that forbids copying can still allow speaking.
        speakItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() || controller.isTextSpeakEnabledByDocumentPermissions());
        items.add(speakItem);
        // Search is never disabled here.
        items.add(MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_search, MapMerger.getDrawable(context, this.searchIconRes), context.getString(R.string.pspdf__activity_menu_search), this.iconColor, this.activatedIconColor, end, false));
        // When the configuration turns sharing off, the share item is left out entirely rather
        // than disabled.
        if (controller.isTextSharingEnabledByConfiguration()) {
            MenuItem2 shareItem = MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_share, MapMerger.getDrawable(context, this.shareIconRes), context.getString(R.string.pspdf__share), this.iconColor, this.activatedIconColor, end, false);
            shareItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() && PolicyProvider.get().isEventAllowed(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            items.add(shareItem);
        }
        MenuItem2 linkItem = MenuItem2.create(context, R.id.pspdf__text_selection_toolbar_item_link, MapMerger.getDrawable(context, this.linkIconRes), context.getString(R.string.pspdf__create_link), this.iconColor, this.activatedIconColor, end, false);
        linkItem.setEnabled(controller.isLinkCreationEnabledByConfiguration());
        items.add(linkItem);
        setMenuItems(items);
        this.menuCreated = true;
    }
}
