package com.pspdfkit.configuration.forms;

/** Stand-in for the PDF SDK (no registry here serves it): signature picker orientations */
public enum SignaturePickerOrientation {
    AUTOMATIC
}
