/*
 * Screen state holding only the email field's input state, which defaults to a fresh InputState.
 */
package app.activation

import com.prirero.android.activation.activationpage.presentation.InputState

data class ActivationAccountRecoverPasswordUiState(
    val emailInputState: InputState = InputState()
)
