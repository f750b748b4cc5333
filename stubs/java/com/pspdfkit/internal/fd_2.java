package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;

/** Stand-in for the PDF SDK (no registry here serves it): access to a form field's engine objects. */
public interface fd_2 {
    NativeFormField getNativeFormField();

    NativeFormControl getNativeFormControl();
}
