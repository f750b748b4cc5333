/*
 * Pairs the strength label with a color code that may be null.
 */
package activation.resetpassword

data class PasswordStrengthState(
    val text: String,
    val colorCode: Int?
)
