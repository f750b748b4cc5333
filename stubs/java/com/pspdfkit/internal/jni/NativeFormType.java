package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native form field types */
public enum NativeFormType {
    TEXT, PUSHBUTTON, RADIOBUTTON, CHECKBOX, COMBOBOX, LISTBOX, SIGNATURE, UNKNOWN
}
