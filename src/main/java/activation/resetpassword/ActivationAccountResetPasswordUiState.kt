/*
 * Immutable state for the reset-password screen: an input state for each field, the mismatch
 * message, and a strength label whose color starts as null. Both default texts use the same
 * string-table entry.
 */
package activation.resetpassword

import com.prirero.android.activation.activationpage.presentation.InputState
import text.StringTable

data class ActivationAccountResetPasswordUiState(

    val passwordInputState: InputState = InputState(),
    val passwordConfirmationInputState: InputState = InputState(),
    val passwordConfirmNotMatchText: String = StringTable.lookup(id = 7167),
    val passwordStrengthState: PasswordStrengthState = PasswordStrengthState(
        text = StringTable.lookup(id = 7167),
        colorCode = null
    )
)
