/*
 * Empty interface declaring no methods, constants or supertypes.
 */
package com.prirero.android.pdf.showpdf;

public interface ShowPdfMarker {
}
