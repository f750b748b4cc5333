/*
 * Immutable value holding a label plus separate enabled and visible flags.
 */
package app.activation.ui

data class ResendButtonState(
    val text: String,
    val isEnabled: Boolean,
    val isVisible: Boolean
)
