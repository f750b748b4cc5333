package com.prirero.android.activation.accountlogin.landing.presentation

import activation.accountlogin.AccountLoginLandingListener
import activation.accountlogin.ActivationAccountLoginLandingUiState
import activation.accountlogin.LifecycleOwnerProvider
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * This provider is also the listener handed to the presenter.
 */
class ActivationAccountLoginLandingStateProvider(lifecycleOwnerProvider: LifecycleOwnerProvider) :
  ActivationPageViewModel(lifecycleOwnerProvider),
  AccountLoginLandingListener {
  val mutableState = MutableStateFlow(ActivationAccountLoginLandingUiState())
  /**
   * Both sources are state flows, so combine emits at once. It is shared in AppContainer.scope only
   * while collected, so collection stops with the fragment. The default pair is the value until
   * the first emission.
   */
  val screenState: StateFlow<Pair<ActivationAccountLoginLandingUiState, ActivationPageState>> = combine(mutableState, pageState) { state, pageState -> state to pageState }
    .stateIn(AppContainer.scope, SharingStarted.WhileSubscribed(), Pair(ActivationAccountLoginLandingUiState(), ActivationPageState()))
}
