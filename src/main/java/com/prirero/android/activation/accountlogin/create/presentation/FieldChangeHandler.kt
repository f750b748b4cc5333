/*
 * Reacts to text changes in the two password fields of account creation. For the password field it
 * stores the text, clears the field error and debounces a strength check through the presenter.
 * Any other kind updates only the confirmation text and its error.
 */
package com.prirero.android.activation.accountlogin.create.presentation

import activation.ui.AccountCreatePresenter as ActivationAccountCreatePresenter
import app.services.AppContainer
import com.jnj.prirero.events.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FieldChangeHandler(val presenter: ActivationAccountCreatePresenter, val kind: Int) :
    (String) -> Unit {
    /**
     * Holds the delayed check for the last password text; the debounce works only if the same
     * instance receives every keystroke.
     */
    private var pendingCheck: Job? = null

    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                val view = (presenter.view as ActivationAccountCreateStateProvider)
                    .apply { password.value = text }
                view.state.update {
                    it.copy(
                        passwordInputState = it.passwordInputState.copy(
                            errorMessage = null
                        )
                    )
                }
                // Cancelling before the blank test keeps a check for earlier text from overwriting
                // the hint below. For example, typing "abc" and then "abcd" within 500 ms cancels
                // the first job, so only "abcd" is checked.
                pendingCheck?.cancel()
                if (text.isBlank()) {
                    view.showBackEndError(
                        R.color.inputTextDescription,
                        "The password must be at least 5 characters long"
                    )
                    return
                }

                // Validate the password after a 500 ms delay
                pendingCheck = AppContainer.scope.launch {
                    // Each change starts its own delayed check and cancels the previous one.
                    delay(500)
                    presenter.checkPasswordStrength(text)
                }
            }
            else -> {
                (presenter.view as ActivationAccountCreateStateProvider)
                    .apply { passwordConfirmation.value = text }
                    .state.update {
                        it.copy(
                            passwordConfirmationInputState = it.passwordConfirmationInputState.copy(
                                errorMessage = null
                            )
                        )
                    }
            }
        }
    }
}
