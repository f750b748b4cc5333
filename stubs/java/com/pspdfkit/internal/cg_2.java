package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): the appearance stream an annotation is drawn with
 * (none is generated without the rendering engine).
 */
public class cg_2 {
}
