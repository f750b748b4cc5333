package rp

/** What the PDF screen's toolbar buttons do. */
interface PdfToolbarActions {
    fun onEditClicked()
    fun onGridClicked()
    fun onQnAClicked()
    fun onSearchClicked()
    fun onShareClicked()
}
