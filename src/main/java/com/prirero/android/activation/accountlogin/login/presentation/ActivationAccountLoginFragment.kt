/*
 * Hosts the account login Compose screen and turns its events into navigation that carries the
 * email on. onCreate builds the state provider and then a presenter over it, and onCreateView
 * casts that presenter once and renders the provider's combined state with it. A
 * ShowExistingAccount event opens the password page and a ShowNewAccount event opens the account
 * creation page, each with the event's tag under "user_email". Other events go to the base class,
 * and every event is then removed from the provider.
 */
package com.prirero.android.activation.accountlogin.login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.accountlogin.AccountLoginEvent
import app.accountlogin.AccountLoginPresenter
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.ComposeContent
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams

/**
 * Account login page, leading to the password page or to the account creation page for an email.
 */
class ActivationAccountLoginFragment : ActivationPageFragmentCompose() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Captured so that the provider's lambda reads viewLifecycleOwner later, once a view exists;
    // reading it during onCreate would throw.
    val accountLoginFragment = this

    stateProvider = ActivationAccountLoginStateProvider(
      lifecycleOwnerProvider = { accountLoginFragment.viewLifecycleOwner }
    )

    // Only checks that the application is available
    PrireRoApplication.instance

    presenter = AccountLoginPresenter(stateProvider as ActivationAccountLoginStateProvider)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())
    .apply {
      // Cast once so that the same typed presenter is used both for dismiss and for the
      // composable.
      val accountLoginPresenter = presenter as AccountLoginPresenter
      accountLoginPresenter.dismiss()
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

      setContent {
        // Destructures the current pair from screenState and recomposes whenever a new pair is
        // emitted.
        val (loginState, pageState) = (stateProvider as ActivationAccountLoginStateProvider).screenState.collectAsState().value

        ComposeContent(loginState, pageState, accountLoginPresenter)
      }
    }

  /**
   * Both destinations are pushed onto the back stack, so going back returns to this page.
   */
  private fun showExistingAccount(email: String) = showFragment(R.id.to_fragment_account_password, bundleOf("user_email" to email), addToBackStack = true)

  private fun showNewAccount(email: String) = showFragment(R.id.to_fragment_account_create, bundleOf("user_email" to email), addToBackStack = true)

  private fun activateWithActivationCode(activationCode: String) {
    val syncParams = SyncParams.openedFromEventList(false).isAnInvitation(false)
    findNavController().navigate(SyncFragment.syncFragmentDirections(activationCode, null, null, syncParams, null, false))
  }

  override fun handleViewModelEvent(event: ActivationPageEvent) {
    when (event) {
      is AccountLoginEvent.ShowExistingAccount -> showExistingAccount(event.tag)
      is AccountLoginEvent.ShowNewAccount -> showNewAccount(event.tag)
      else -> super.handleViewModelEvent(event)
    }

    // Runs after the when, so events passed to the base class are removed too.
    stateProvider.removeEvent(event.eventId)
  }
}
