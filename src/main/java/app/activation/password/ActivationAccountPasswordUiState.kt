/*
 * Holds the password screen's UI state: forgot-password text that starts hidden, plus the password
 * input state. Both have defaults, so no arguments are needed.
 */
package app.activation.password

import com.prirero.android.activation.activationpage.presentation.InputState
import text.StringTable

data class ActivationAccountPasswordUiState internal constructor(
    val forgotPasswordTextState: ForgotPasswordTextState = ForgotPasswordTextState(
        StringTable.decode(5640),
        isVisible = false
    ),
    val passwordInputState: InputState = InputState(),
)
