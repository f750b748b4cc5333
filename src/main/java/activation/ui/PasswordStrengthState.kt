/*
 * Holds a password-strength label and a nullable color code; the default UI state uses null.
 */
package activation.ui

data class PasswordStrengthState(
    val text: String,
    val colorCode: Int?,
)
