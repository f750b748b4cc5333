/*
 * Builds text-change callbacks for the event-login form: each stores the typed value in the
 * presenter's view model input and clears that field's error. The presenter's view must be an
 * EventLoginViewModel, or the cast throws.
 */
package app.activation2

import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.EventLoginViewModel
import kotlinx.coroutines.flow.update

class EventLoginInputUpdater(val presenter: ActivationEventLoginPresenter, val field: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only 0 selects email; every other field value, including negatives, updates the
        // password.
        when (field) {
            0 -> {
                val viewModel = presenter.view as EventLoginViewModel
                viewModel.emailInput.value = value
                // Clearing the error on each keystroke hides a stale validation message once the
                // user edits the field.
                viewModel.uiState.update {
                    it.copy(emailInputState = it.emailInputState.copy(error = null))
                }
            }
            else -> {
                val viewModel = presenter.view as EventLoginViewModel
                viewModel.passwordInput.value = value
                viewModel.uiState.update {
                    it.copy(passwordInputState = it.passwordInputState.copy(error = null))
                }
            }
        }
    }
}
