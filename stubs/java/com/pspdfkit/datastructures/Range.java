package com.pspdfkit.datastructures;

/** Stand-in for the PDF SDK (no registry here serves it): a range given by its start and length. */
public class Range {
    public final int startPosition;
    public final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    @Override
    public String toString() {
        return "Range{startPosition=" + startPosition + ", length=" + length + "}";
    }
}
