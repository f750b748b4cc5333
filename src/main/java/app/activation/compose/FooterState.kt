/*
 * Immutable values for the activation landing page's left, center and right footer texts.
 */
package app.activation.compose

data class FooterState(
    val leftText: String,
    val centerText: String,
    val shouldShowFossLibraryLabel: Boolean,
    val rightText: String,
)
