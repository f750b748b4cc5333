/*
 * Handles text changes for the two password fields of the reset form, with kind choosing the
 * field. Kind 0 passes the text to the presenter. Any other kind stores the text as the
 * confirmation and clears the confirmation field's error. That path casts the presenter's view to
 * the state provider, so the view must implement it.
 */
package activation.resetpassword

import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordPresenter
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordStateProvider
import kotlinx.coroutines.flow.update

internal class ResetPasswordInputListener(

    private val viewModel: ActivationAccountResetPasswordPresenter,
    private val kind: Int

) : Function1<String, Unit> {

    override fun invoke(p1: String) {

        // Only 0 is matched explicitly, so every other kind is treated as the confirmation field.
        when (kind) {
            0 -> viewModel.passwordInputValueChanged(p1)
            else -> {
                // This cast throws ClassCastException if the view is not an
                // ActivationAccountResetPasswordStateProvider.
                val stateProvider = viewModel.view as ActivationAccountResetPasswordStateProvider

                // Store the confirmation in the state provider
                stateProvider.confirmPassword.value = p1

                // Remove error from confirm password field
                stateProvider.screenStateFlow.update { uiState ->
                    uiState.copy(
                        passwordConfirmationInputState = uiState.passwordConfirmationInputState.copy(
                            errorMessage = null
                        )
                    )
                }
            }
        }
    }

}
