package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): a view that releases what it holds when recycled. */
public interface xk_2 {
    void recycle();
}
