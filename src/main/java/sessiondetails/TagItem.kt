package sessiondetails

/**
 * A tag of a session as the details screen draws it: its label and colours, empty when absent.
 */
data class TagItem(
    val label: String,
    val fontColor: String,
    val backgroundColor: String,
)
