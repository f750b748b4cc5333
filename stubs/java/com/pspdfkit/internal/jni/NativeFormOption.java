package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): one option of a choice field, its value and label. */
public final class NativeFormOption {
    private final String value;
    private final String label;

    public NativeFormOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
