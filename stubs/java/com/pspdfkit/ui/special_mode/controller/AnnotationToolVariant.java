package com.pspdfkit.ui.special_mode.controller;

import java.util.Objects;

/** Stand-in for the PDF SDK (no registry here serves it): a named preset of an annotation tool; b is the tool's default one. */
public final class AnnotationToolVariant {
    public static final AnnotationToolVariant b = new AnnotationToolVariant(null);

    private final String name;

    public AnnotationToolVariant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotationToolVariant && Objects.equals(name, ((AnnotationToolVariant) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
