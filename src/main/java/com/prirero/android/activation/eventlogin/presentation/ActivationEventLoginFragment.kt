/*
 * Hosts the event login screen as a Compose view and routes its events: an ActivationPlusScreen
 * event opens the sync screen unless the device is offline, and other events go to the base
 * fragment. onCreate builds a state provider and a presenter that share one state. onCreateView
 * fills that state through presenter.dismiss() before the content collects screenState.
 */
package com.prirero.android.activation.eventlogin.presentation

import com.prirero.android.activation.EventLoginPageScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.sync.SyncFragment
import ef.aa_2
import app.activation2.ActivationPlusScreen
import common.navController
import app.i18n.NetworkUtils

class ActivationEventLoginFragment : ActivationPageFragmentCompose() {

    /**
     * Returns true only when the network is unavailable and a fragment manager exists to show the
     * dialog on; offline with a null manager returns false, so the caller goes on to navigate.
     */
    private fun internetDialogIsShown(fragmentManager: FragmentManager?): Boolean {
        if (!NetworkUtils.isNetworkAvailable()) {
            fragmentManager?.let {
                NoInternetDialog().show(it, aa_2.a(4818))
                return true
            }
            return false
        }
        return false
    }

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            is ActivationPlusScreen -> {
                if (!internetDialogIsShown(parentFragmentManager)) {
                    navController(this).navigate(
                        SyncFragment.syncFragmentDirections(event.nodeId, null, null, null, event.activationPlus, false),
                    )
                }
            }
            else -> super.handleViewModelEvent(event)
        }
        // Every event is removed after handling, whichever branch ran, so it is not handled again.
        stateProvider.removeEvent(event.eventId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner is passed as a lambda because viewLifecycleOwner is not available in
        // onCreate and throws if read before the view exists.
        stateProvider = ActivationEventLoginStateProvider(
            { viewLifecycleOwner }
        )
        // The presenter gets the same provider instance, so its updates reach the state that the
        // Compose content reads.
        presenter = ActivationEventLoginPresenter((stateProvider as ActivationEventLoginStateProvider))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Runs each time the view is created, before setContent, so the texts and legal state
            // are in place for the first composition.
            presenter.dismiss()
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = (stateProvider as ActivationEventLoginStateProvider).screenState
                    .collectAsState()

                EventLoginPageScreen(
                    state = state.value, presenter = presenter as ActivationEventLoginPresenter,
                )
            }
        }
    }
}
