package legal

/**
 * What a screen shows of one legal requirement: its texts and link, whether it is accepted, and
 * the error shown while it is not.
 */
data class LegalRequirementState(
    val id: String?,
    val label: String?,
    val linkLabel: String?,
    val link: String?,
    val text: String,
    val isAccepted: Boolean,
    val errorMessage: String? = null,
) {
    /** The link's text within [text]. */
    val linkText: String? get() = linkLabel

    /** The tag the link's clicks carry: its URL. */
    val linkTag: String? get() = link
}
