/*
 * Runs the account-login password step of activation as a Compose screen. onCreate builds the
 * state provider first and then the presenter that writes into it. onCreateView has the presenter
 * fill in the screen texts and then hosts AccountLoginPasswordScreen with both objects. Page
 * events pass through handleViewModelEvent, and each one is removed from the state provider once
 * handled.
 */
package com.prirero.android.activation.accountlogin.password.presentation

import app.activation.password.ShowMessageEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.AccountLoginPasswordScreen
import theme.AppTheme as ComposeBrandingTheme
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose

class ActivationAccountPasswordFragment :
	ActivationPageFragmentCompose() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The lambda delays reading viewLifecycleOwner, which Fragment does not allow before a
		// view exists; onCreate runs before onCreateView.
		stateProvider = ActivationAccountPasswordStateProvider { viewLifecycleOwner }
		// A missing argument or missing key gives an empty email, not null.
		val initialEmail = arguments?.getString(USER_EMAIL_ARG).orEmpty()
		PrireRoApplication.instance
		presenter =
			ActivationAccountPasswordPresenter(initialEmail, stateProvider as ActivationAccountPasswordStateProvider)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val activity = requireContext()
		return ComposeView(activity).apply {
			(presenter as ActivationAccountPasswordPresenter).dismiss()
			// The composition is disposed when the view's lifecycle is destroyed, so it does not
			// outlive the fragment's view.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				ComposeBrandingTheme {
					AccountLoginPasswordScreen(
						state = stateProvider as ActivationAccountPasswordStateProvider,
						presenter = presenter as ActivationAccountPasswordPresenter
					)
				}
			}
		}
	}

	override fun handleViewModelEvent(event: ActivationPageEvent) {
		when (event) {
			is ShowMessageEvent -> {
				// The event's message is passed on as the email argument to the recovery screen.
				showFragment(
					R.id.to_fragment_password_recover,
					bundleOf(USER_EMAIL_ARG to event.message), true
				)
			}
			else -> super.handleViewModelEvent(event)
		}.also { stateProvider.removeEvent(event.eventId) }
	}

	companion object {
		const val USER_EMAIL_ARG = "user_email"
	}
}
