package com.pspdfkit.utils;

/** Stand-in for the PDF SDK (no registry here serves it): a width and height. */
public final class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Size{" + width + ", " + height + "}";
    }
}
