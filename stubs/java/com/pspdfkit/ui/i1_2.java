package com.pspdfkit.ui;

import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.EnumSet;

/** Stand-in for the PDF SDK (no registry here serves it): a form field's flags and text flags. */
public interface i1_2 {
    EnumSet<NativeFormFlags> getFlags();

    void setFlags(EnumSet<NativeFormFlags> flags);

    EnumSet<NativeFormTextFlags> getTextFlags();

    void setTextFlags(EnumSet<NativeFormTextFlags> flags);
}
