/*
 * Hosts a Compose screen fed by a landing state provider and turns the events the provider raises
 * into navigation. onCreate must build the provider before the presenter, which takes it, and
 * onCreateView renders the provider's combined state with that presenter.
 */
package com.prirero.android.activation.accountlogin.landing.presentation

import com.prirero.android.activation.ScreenContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import activation.accountlogin.InviteRecipient
import activation.accountlogin.LoginBundleEvent
import activation.accountlogin.AccountLoginPresenter
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose

/**
 * Landing page of the account login, leading to the email login or to the account login page.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragmentCompose() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The lambda reads viewLifecycleOwner only when it is called, because during onCreate the
    // fragment has no view lifecycle yet and reading it here would throw.
    val accountLoginFragment = this

    stateProvider = ActivationAccountLoginLandingStateProvider(
      lifecycleOwnerProvider = { accountLoginFragment.viewLifecycleOwner }
    )
    presenter = AccountLoginPresenter(stateProvider as ActivationAccountLoginLandingStateProvider)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
    presenter.dismiss()
    // Keeps the composition alive until the view's lifecycle is destroyed, not just until the view
    // is detached.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

    setContent {
      // The pair is split into the screen state and the page state; collectAsState starts from the
      // flow's current value and recomposes on each new pair.
      val (state, pageState) = (stateProvider as ActivationAccountLoginLandingStateProvider).screenState.collectAsState().value

      ScreenContent(state, pageState, presenter)
    }
  }

  override fun handleViewModelEvent(event: ActivationPageEvent) {
    when (event) {
      is LoginBundleEvent -> showFragment(R.id.to_fragment_email_login, event.bundle, addToBackStack = true)
      InviteRecipient -> showFragment(R.id.to_fragment_account_login, null, addToBackStack = true)
      else -> super.handleViewModelEvent(event)
    }

    // Runs after every branch, including events passed to the base class, so a handled event is
    // removed from the provider whichever branch took it.
    stateProvider.removeEvent(event.eventId)
  }
}
