package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.jni.NativeFormType;

/** Stand-in for the PDF SDK (no registry here serves it): converts the engine's types to the public ones. */
public final class eg_2 {
    private eg_2() {
    }

    /** The form type of a native field type; an unknown one is UNDEFINED. */
    public static FormType a(NativeFormType type) {
        if (type == null || type == NativeFormType.UNKNOWN) {
            return FormType.UNDEFINED;
        }
        return FormType.valueOf(type.name());
    }

    /** The public annotation type of a native one (the names match). */
    public static AnnotationType a(NativeAnnotationType type) {
        return AnnotationType.valueOf(type.name());
    }
}
