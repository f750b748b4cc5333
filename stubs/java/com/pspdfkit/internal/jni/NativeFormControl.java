package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): the engine's control of a form field's value. */
public class NativeFormControl {
    private final NativeFormField formField;

    private NativeFormControl(NativeFormField formField) {
        this.formField = formField;
    }

    public static NativeFormControl create(NativeFormField formField) {
        return new NativeFormControl(formField);
    }

    public NativeFormField getFormField() {
        return formField;
    }
}
