package rp

import android.view.View

/** The PDF screen's toolbar buttons, and the actions they trigger. */
class PdfToolbarViews(val actions: PdfToolbarActions) {
    lateinit var searchButton: View
    lateinit var gridButton: View
    lateinit var annotateButton: View
    lateinit var qaButton: View
    lateinit var shareButton: View
}
