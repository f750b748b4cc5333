package com.pspdfkit.forms;

/** Stand-in for the PDF SDK (no registry here serves it): the kinds of form field */
public enum FormType {
    UNDEFINED, PUSHBUTTON, RADIOBUTTON, CHECKBOX, TEXT, LISTBOX, COMBOBOX, SIGNATURE
}
