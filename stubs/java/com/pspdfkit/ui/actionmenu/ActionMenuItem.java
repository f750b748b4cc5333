package com.pspdfkit.ui.actionmenu;

/** Stand-in for the PDF SDK (no registry here serves it): an item of the document action menu. */
public class ActionMenuItem {
    public enum MenuItemType {
        STANDARD, FIXED
    }
}
