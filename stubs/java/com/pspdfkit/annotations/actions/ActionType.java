package com.pspdfkit.annotations.actions;

/** Stand-in for the PDF SDK (no registry here serves it): the kinds of PDF action */
public enum ActionType {
    GOTO, GOTO_EMBEDDED, GOTO_REMOTE, HIDE, IMPORT_DATA, JAVASCRIPT, LAUNCH, NAMED, RENDITION, RESET_FORM, RICH_MEDIA_EXECUTE, SUBMIT_FORM, URI
}
