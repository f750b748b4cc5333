/*
 * Holds the e-mail success screen's content; by default there is no pin input, the texts come from
 * StringTable, and both resend-button flags are true.
 */
package app.activation.ui

import text.StringTable

data class ActivationEmailSuccessUiState(
    val pinState: PinState? = null,
    val questionText: String = StringTable.get(3431),
    val openEmailText: String = StringTable.get(3431),
    val resendButtonState: ResendButtonState = ResendButtonState(StringTable.get(3431), true, true)
)
