/*
 * Wraps the branding input state for the activation login page, defaulting to InputState().
 */
package app.activation.login

import com.prirero.android.activation.activationpage.presentation.InputState

data class ActivationUniversalLoginUiState(
    val brandingInputState: InputState = InputState()
)
