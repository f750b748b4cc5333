package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): extremes of float values. */
public final class lf_2 {
    private lf_2() {}

    /** The largest of the values. */
    public static float a(float[] values) {
        float max = values[0];
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    /** The smallest of the values. */
    public static float b(float... values) {
        float min = values[0];
        for (float value : values) {
            min = Math.min(min, value);
        }
        return min;
    }
}
