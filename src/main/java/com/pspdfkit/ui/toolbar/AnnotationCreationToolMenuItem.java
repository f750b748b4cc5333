package com.pspdfkit.ui.toolbar;

import com.jnj.prirero.events.R;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the tool items of the annotation creation toolbar, each with its id, tool, icon
 * (styleable attribute index and default) and title, and whether its icon previews the line thickness.
 */
public enum AnnotationCreationToolMenuItem {
    HIGHLIGHT(R.id.pspdf__annotation_creation_toolbar_item_highlight, AnnotationTool.HIGHLIGHT, 0, R.drawable.pspdf__ic_highlight, R.string.pspdf__edit_menu_highlight, false),
    NOTE(R.id.pspdf__annotation_creation_toolbar_item_note, AnnotationTool.NOTE, 1, R.drawable.pspdf__ic_instant_comment, R.string.pspdf__edit_menu_note, false),
    INK_PEN(R.id.pspdf__annotation_creation_toolbar_item_ink_pen, AnnotationTool.INK, 2, R.drawable.pspdf__ic_edit, R.string.pspdf__edit, true),
    INK_ERASER(R.id.pspdf__annotation_creation_toolbar_item_eraser, AnnotationTool.ERASER, 3, R.drawable.pspdf__ic_delete, R.string.pspdf__annotation_type_eraser, true);

    public final int id;
    public final AnnotationTool tool;
    public final AnnotationToolVariant variant = AnnotationToolVariant.b;
    public final int iconAttr;
    public final int iconDefault;
    public final int titleRes;
    public final boolean addToThicknessSet;

    AnnotationCreationToolMenuItem(int id, AnnotationTool tool, int iconAttr, int iconDefault, int titleRes, boolean addToThicknessSet) {
        this.id = id;
        this.tool = tool;
        this.iconAttr = iconAttr;
        this.iconDefault = iconDefault;
        this.titleRes = titleRes;
        this.addToThicknessSet = addToThicknessSet;
    }
}
