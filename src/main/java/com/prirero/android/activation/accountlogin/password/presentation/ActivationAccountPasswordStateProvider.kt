/*
 * Holds the password screen's state. Password-specific fields live in uiState and are merged with
 * the base pageState into screenState for the UI. The class implements PasswordActions so the
 * presenter can set error messages.
 */
package com.prirero.android.activation.accountlogin.password.presentation

import accountpassword.PasswordActions
import app.activation.password.ActivationAccountPasswordUiState as PasswordUiState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.services.AppContainer

class ActivationAccountPasswordStateProvider(lifecycleOwnerProvider: () -> LifecycleOwner) :
	ActivationPageViewModel(lifecycleOwnerProvider),
	PasswordActions {

	/**
	 * Starts with the default UI state; the presenter then fills the texts through update.
	 */
	val uiState: MutableStateFlow<PasswordUiState> =
		MutableStateFlow(PasswordUiState())

	/**
	 * Runs in the application scope only while subscribed, so both flows are combined while the
	 * fragment collects and collection stops with the fragment; defaults are emitted until the first
	 * combined pair.
	 */
	val screenState: StateFlow<Pair<PasswordUiState, ActivationPageState>> =
		uiState.combine(pageState) { passwordState: PasswordUiState,
									state: ActivationPageState ->
			return@combine passwordState to state
		}.stateIn(
			scope = AppContainer.scope,
			started = SharingStarted.WhileSubscribed(),
			initialValue = PasswordUiState() to ActivationPageState()
		)
	/**
	 * The typed password is kept as Compose state, apart from the uiState and screenState flows.
	 */
	val inputText = mutableStateOf("")

	/**
	 * Only the password input's error message changes; all other input and screen fields are
	 * copied unchanged.
	 */
	override fun showErrorMessage(errorMessage: String) {
		uiState.update { currentUiState ->
			currentUiState.copy(
				passwordInputState = currentUiState.passwordInputState
					.copy(errorMessage = errorMessage)
			)
		}
	}
}
