package com.pspdfkit.ui;

import com.pspdfkit.internal.jni.NativeFormChoiceFlags;

import java.util.EnumSet;

/** Stand-in for the PDF SDK (no registry here serves it): a choice form field's flags. */
public interface h1_2 {
    EnumSet<NativeFormChoiceFlags> getChoiceFlags();

    void setChoiceFlags(EnumSet<NativeFormChoiceFlags> flags);
}
