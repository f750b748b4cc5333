/*
 * Runs the password screen's actions as one callable, chosen by an integer code. Submitting checks
 * that the password is not blank, then checks connectivity. It then hides the forgot-password
 * text, shows loading and starts sign-in. The sign-in result goes to the presenter's sign-in
 * observer, bound to the view's lifecycle owner. Branches that act return Unit, so only the
 * fallback branch gives callers a meaningful value.
 */
package app.activation.password

import accessibility.AccessibilityAnnouncer
import androidx.camera.camera2.internal.AccountResultObserver
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter as PasswordPresenter
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordStateProvider as PasswordViewModel
import com.prirero.android.activation.activationpage.presentation.ShowNoInternetDialog
import app.services.AppContainer
import kotlinx.coroutines.flow.update
import app.services.ServiceLocator
import app.i18n.NetworkUtils

/**
 * func selects the action: 0 submits the password, 1 sends a message event with the email, and any
 * other value returns AccountResultObserver(f, 3).
 */
class PasswordLoginAction(val f: PasswordPresenter, val func: Int) : () -> Any {
    override fun invoke(): Any {
        when (func) {
            0 -> {
                val viewModel = f.view as PasswordViewModel
                // Blank covers empty and whitespace-only input. In that case no request is made;
                // an error is shown and one error is announced for accessibility.
                if (viewModel.inputText.value.isBlank()) {
                    val errorText = f.translate("instantiation.accessibility.required_field")
                    viewModel.showErrorMessage(errorText)
                    (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(1)

                } else if (NetworkUtils.isConnected()) {
                    // The forgot-password text is hidden before loading starts and before the
                    // sign-in request is made.
                    viewModel.uiState.update {
                        it.copy(forgotPasswordTextState = it.forgotPasswordTextState.copy(isVisible = false))
                    }
                    viewModel.showLoading()
                    // The sign-in result comes back later through the shared signInObserver, not
                    // through this method's return value.
                    ServiceLocator.accountDataModel.value.signIn(
                        f.email,
                        viewModel.inputText.value,
                        f.resolveBaseUrl(),
                        f.tenant
                    ).observe(viewModel.lifecycleOwner, f.signInObserver.value)
                } else {
                    // Offline submits only show the no-internet dialog and leave the loading and
                    // forgot-password state untouched.
                    viewModel.sendEvent(ShowNoInternetDialog.INSTANCE)
                }
            }
            1 -> (f.view as PasswordViewModel).sendEvent(ShowMessageEvent(f.email))
            else -> return AccountResultObserver(f, 3)
        }
        return Unit
    }
}
