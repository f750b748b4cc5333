/*
 * Text and visibility flag for the landing page's universal-app label button.
 */
package app.activation.compose

data class UniversalAppLabelButtonState(
    val text: String,
    val isShow: Boolean,
)
