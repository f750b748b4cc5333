package com.pspdfkit.ui;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): told when annotations of a page change their z-order. */
public interface q_2 {
    void onAnnotationZOrderChanged(int pageIndex, List oldOrder, List newOrder);
}
