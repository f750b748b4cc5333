package rp

import android.view.View

/** Click on one of the PDF toolbar's buttons: 0 search, 1 grid, 2 annotate, 3 Q&A, 4 share. */
class PdfToolbarClickListener(private val views: PdfToolbarViews, private val button: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (button) {
            0 -> views.actions.onSearchClicked()
            1 -> views.actions.onGridClicked()
            2 -> views.actions.onEditClicked()
            3 -> views.actions.onQnAClicked()
            else -> views.actions.onShareClicked()
        }
    }
}
