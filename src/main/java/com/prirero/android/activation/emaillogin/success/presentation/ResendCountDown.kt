/*
 * Counts down by recursion. Each call waits a second and shows the next value on the disabled
 * button. The call that reaches zero clears the text, enables the button and sends
 * ResendCountDownComplete, which the success fragment handles.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import android.text.format.DateUtils
import app.activation.ui.ResendCountDownComplete
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Ticks once per second, showing the remaining time on the resend button and re-enabling it at zero.
suspend fun runResendCountDown(
    remaining: Int,
    stateProvider: ActivationEmailSuccessStateProvider,
    text: String
) {
    if (remaining <= 0) return
    delay(1000)
    // For remaining 65 the label becomes "text (01:04)".
    val nextValue = remaining - 1
    stateProvider.stateFlow.update { it.copy(resendButtonState =
    it.resendButtonState.copy(text = "$text (${DateUtils.formatElapsedTime(nextValue.toLong())})", isEnabled = false)
    )}
    if (nextValue == 0) {
        stateProvider.stateFlow.update { it.copy(resendButtonState =
        it.resendButtonState.copy(text = "",
            isEnabled = true
        )
        )}
        stateProvider.sendEvent(ResendCountDownComplete.INSTANCE)
    }
    if (nextValue > 0)
        runResendCountDown(nextValue, stateProvider, text)
}
