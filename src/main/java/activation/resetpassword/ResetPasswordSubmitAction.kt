/*
 * Runs when the reset form is submitted and checks both password fields before starting the
 * change. It reads both values from the presenter's view, cast to the state provider. Empty fields
 * get a required-field error and an announced error count. A mismatch sets and announces a
 * message. A match shows loading and observes the change result with the presenter's observer. On
 * that last path the same view is also cast to ActivationPageViewModel, so it must implement both
 * types.
 */
package activation.resetpassword

import accessibility.AccessibilityAnnouncer
import app.services.AppContainer
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordPresenter
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import app.services.ServiceLocator
import kotlinx.coroutines.flow.update
import text.StringTable

/**
 * kind 0 validates and submits the new password; the presenter builds no other kind.
 */
internal class ResetPasswordSubmitAction(
    private val viewModel: ActivationAccountResetPasswordPresenter,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {

        when (kind) {
            0 -> {

                val view = this.viewModel.view
                // The cast throws if the view is not the state provider, before any validation
                // runs.
                val stateProvider = view as ActivationAccountResetPasswordStateProvider
                val password = stateProvider.password.value
                val confirmPassword = stateProvider.confirmPassword.value

                // isBlank counts whitespace-only input as empty, so a field holding only spaces
                // gets the required-field error.
                val isPasswordEmpty = password.isBlank()
                val isConfirmPasswordEmpty = confirmPassword.isBlank()

                when {

                    // The two updates below are independent ifs, so one submit can flag both
                    // fields.
                    isPasswordEmpty || isConfirmPasswordEmpty -> {

                        val emptyFieldMessage = viewModel.translate("instantiation.accessibility.required_field")

                        // Show empty message if password is empty
                        if (isPasswordEmpty) stateProvider.screenStateFlow.update {
                            it.copy(
                                passwordInputState = it.passwordInputState.copy(
                                    errorMessage = emptyFieldMessage
                                )
                            )
                        }

                        // Show empty message if confirm password is empty
                        if (isConfirmPasswordEmpty) stateProvider.screenStateFlow.update {
                            it.copy(
                                passwordConfirmationInputState = it.passwordConfirmationInputState.copy(
                                    errorMessage = emptyFieldMessage
                                )
                            )
                        }

                        // This counts the flagged fields: only the confirmation blank gives 1, and
                        // both blank give 2.
                        val errorCount = listOf(isPasswordEmpty, isConfirmPasswordEmpty).count { it }
                        (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(amount = errorCount)

                    }

                    else -> {

                        // Blank values already took the branch above, so in practice this is an
                        // exact character comparison: "abc " and "abc" do not match.
                        val isPasswordMatch = stateProvider.confirmPassword.value.isNotBlank() && stateProvider.confirmPassword.value.contentEquals(stateProvider.password.value)

                        when {

                            isPasswordMatch -> {

                                this.viewModel.view.let { _ ->
                                    stateProvider.screenStateFlow.update {
                                        // The mismatch text is reset to a fixed table entry before
                                        // the request is sent.
                                        it.copy(
                                            passwordConfirmNotMatchText = StringTable.lookup(id = 7183)
                                        )
                                    }
                                }

                                // This second cast of the same view provides the loading indicator
                                // and the lifecycle owner for the observation below.
                                val page = view as ActivationPageViewModel
                                page.showLoading()

                                // The data model is fetched from the locator each time the form is
                                // submitted.
                                val dataModel = ServiceLocator.passwordDataModel.value

                                // The presenter's token and the entered password are sent, and the
                                // result goes to the presenter's observer bound to the page's
                                // lifecycle owner.
                                dataModel.changePassword(viewModel.token, stateProvider.password.value).observe(
                                    page.lifecycleOwner,
                                    viewModel.observer.value
                                )
                            }

                            else -> {

                                // A mismatch goes through setMessage rather than the UI state
                                // flow, and the same text is announced to accessibility services.
                                val confirm = viewModel.translate("account.account_reset_password.confirm_password_match")
                                stateProvider.setMessage(confirm)
                                (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announce(message = confirm)
                            }
                        }
                    }
                }
                // Unit satisfies the Function0<Any> return type, and any other kind throws
                // IllegalArgumentException.
                return Unit
            }
            else -> throw IllegalArgumentException("ResetPasswordSubmitAction kind $kind")
        }

    }

}
