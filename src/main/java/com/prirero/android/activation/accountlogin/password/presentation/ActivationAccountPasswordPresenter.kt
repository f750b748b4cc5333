/*
 * Drives the account-login password screen through the state provider it is given, casting it to
 * reach uiState and the lifecycle owner. It fills the screen texts from the AccountLogin
 * activation type, falling back to localization keys. It turns a sign-in result into either a
 * wrong-password state or an invitation post. A successful sign-in posts the returned token in the
 * view's lifecycle scope, then stores the account.
 */
package com.prirero.android.activation.accountlogin.password.presentation

import app.activation.password.ForgotPasswordAction
import accountpassword.PasswordActions
import app.activation.password.PasswordLoginAction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.data.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.services.AppContainer
import timber.log.Timber

class ActivationAccountPasswordPresenter(val email: String, view: ActivationAccountPasswordStateProvider) :
	ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

	/**
	 * The activation type is looked up once, when the presenter is built, using the AccountLogin
	 * id.
	 */
	private val activationType = ActivationPagePresenter.findActivationType(ActivationInfo.Type.AccountLogin.id)
	val tenant = "jnj"
	private val passwordView: PasswordActions = view

	/** Created on first sign-in; every later sign-in reuses it. */
	val signInObserver = lazy { PasswordLoginAction(this, 2)() as Observer<Any?> }
	/**
	 * As a getter, this is evaluated on every launch, so it uses the lifecycle owner current at
	 * that moment instead of one captured at construction.
	 */
	private val lifecycleScope get() = (passwordView as ActivationPageViewModel).lifecycleOwner.lifecycleScope

	/**
	 * For each text, a value configured on the activation type is localized as it is; when that
	 * value is null, the fixed localization key is used instead. Each write copies the current
	 * state inside update, so fields set by other calls are kept.
	 */
	override fun dismiss() {
		val stateProvider = passwordView as ActivationAccountPasswordStateProvider

		stateProvider.hideProgressBar()
		activationType.passwordPlaceholder
			.let { localize(it ?: "activation.account_login_screen.password_placeholder") }
			.let { passwordInputHint ->
				stateProvider.uiState.update {
					it.copy(passwordInputState = it.passwordInputState.copy(inputHint = passwordInputHint))
				}
			}

		activationType.passwordLabel.let {
			localize(it ?: "activation.account_login_screen.password_label")
		}
			.let { label ->
				stateProvider.uiState.update {
					it.copy(passwordInputState = it.passwordInputState.copy(inputTitle = label))
				}
			}

		activationType.loginButtonTitle.let {
			localize(it ?: "activation.account_login_screen.login_button_title")
		}
			.let { stateProvider.displayButtonText(it) }

		activationType.forgottenPasswordLabel.let {
			localize(
				it ?: "activation.account_login_screen.forgotten_password_label"
			)
		}
			.let { forgotPasswordText ->
				stateProvider.uiState.update {
					it.copy(forgotPasswordTextState = it.forgotPasswordTextState.copy(text = forgotPasswordText))
				}
			}
	}

	/**
	 * Besides showing the error, this makes the forgotten-password text visible.
	 */
	fun showWrongPassword() {
		val stateProvider = passwordView as ActivationAccountPasswordStateProvider
		stateProvider.hideProgressBar()
		stateProvider.uiState.update {
			it.copy(forgotPasswordTextState = it.forgotPasswordTextState.copy(isVisible = true))
		}
		activationType.accountLoginWrongPassword
			.let { localize(it ?: "activation.account_login_screen.wrong_password") }
			.let { stateProvider.showErrorMessage(it) }
	}

	fun handleSignInResult(resource: NetworkResult<DsInvitationTokenResponse>) {

		when (resource) {
			is NetworkResult.Success -> {
				// A Success can still carry an error: any non-empty error is treated as a wrong
				// password, and a null or empty one continues the sign-in.
				val error = resource.data.error

				if (!error.isNullOrEmpty()) {
					showWrongPassword()
				} else {
					val invitationToken = resource.data.token
					val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
					// The coroutine is cancelled with the lifecycle owner, and uncaught exceptions
					// are logged by the handler instead of being rethrown.
					lifecycleScope.launch(coroutineExceptionHandler) {
						val result = AppContainer.domainManagerProvider().postInvitation(invitationToken)
						// Only a Success result stores the account; any other result ends the
						// coroutine without changing the screen.
						if (result is NetworkResult.Success) {
							val data = result.data
							AppContainer.appHelperProvider().storeEmailAccount(
								data.account,
								invitationToken,
								ForgotPasswordAction(this@ActivationAccountPasswordPresenter, data)
							)
						}
					}
				}
			}
			is NetworkResult.Error -> {
				// A failed request is logged and then shown to the user the same way as a rejected
				// password.
				Timber.e(resource.exception)
				showWrongPassword()
			}
			is NetworkResult.Loading -> {
				// The Loading state is only logged; the screen is not changed.
				Timber.e("account sing in...")
			}
		}
	}

}
