package captions

/**
 * One caption (text) track of the player: its id, label, language and whether it is selected.
 * Tracks always have a label or a language; an item with neither stands for "captions off".
 */
data class CaptionItem(
    val id: Int,
    val label: String?,
    val language: String?,
    val isSelected: Boolean,
) {
    val isOff: Boolean get() = label == null && language == null
}
