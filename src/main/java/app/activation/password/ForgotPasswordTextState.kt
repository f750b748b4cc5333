/*
 * Pairs the forgot-password text with whether it is currently shown.
 */
package app.activation.password

data class ForgotPasswordTextState internal constructor(
    val text: String,
    val isVisible: Boolean,
)
