package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): a quadrilateral as four x/y corner pairs. */
public final class rk_2 {
    public final float a, b, c, d, e, f, g, h;

    public rk_2(float a, float b, float c, float d, float e, float f, float g, float h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
