/*
 * Holds the account login screen state as a flow and pairs it with the base class's pageState,
 * giving the screen a single StateFlow.
 */
package com.prirero.android.activation.accountlogin.login.presentation

import androidx.compose.runtime.mutableStateOf
import app.accountlogin.ActivationPageListener
import androidx.lifecycle.LifecycleOwner
import app.accountlogin.ActivationAccountLoginUiState
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ActivationAccountLoginStateProvider(lifecycleOwnerProvider: () -> LifecycleOwner) :
  ActivationPageViewModel(lifecycleOwnerProvider),
  ActivationPageListener {
  /**
   * A Compose state for the email that starts empty; it is not part of screenState, so changing it
   * does not emit a new pair.
   */
  val email = mutableStateOf("")

  /**
   * Updating this flow emits a new pair from screenState while that flow is being collected.
   */
  val mutableState = MutableStateFlow(ActivationAccountLoginUiState())
  /**
   * Both inputs always hold a value, so this emits at once. It is collected in
   * AppContainer.scope, outside the fragment lifecycle, only while it has subscribers.
   */
  val screenState: StateFlow<Pair<ActivationAccountLoginUiState, ActivationPageState>> = combine(mutableState, pageState) { state, pageState -> state to pageState }
    .stateIn(AppContainer.scope, SharingStarted.WhileSubscribed(), Pair(ActivationAccountLoginUiState(), ActivationPageState()))
}
