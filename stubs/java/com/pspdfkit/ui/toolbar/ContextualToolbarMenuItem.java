package com.pspdfkit.ui.toolbar;

/** Stand-in for the PDF SDK (no registry here serves it): an item of a contextual toolbar. */
public class ContextualToolbarMenuItem {
    public enum Position {
        START, END
    }
}
