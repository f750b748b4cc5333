package com.pspdfkit.document.sharing;

/** Stand-in for the PDF SDK (no registry here serves it): share actions */
public enum ShareAction {
    SEND, VIEW
}
