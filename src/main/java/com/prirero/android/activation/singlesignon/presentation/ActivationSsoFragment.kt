/*
 * Shows the single sign-on activation screen in Compose and reacts to the events its state
 * provider emits. onCreate creates one ActivationSsoStateProvider that serves both as
 * stateProvider and as the presenter's view, before onCreateView renders ActivationSsoScreen. An
 * ActivationErrorState with an endpoint navigates to to_custom_tab with that URL, other events go
 * to the base handler, and the event is then removed.
 */
package com.prirero.android.activation.singlesignon.presentation

import com.prirero.android.activation.ActivationSsoScreen
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import app.activation.sso.ActivationErrorState
import app.activation.sso.ActivationSsoPresenter
import timber.log.Timber
import app.branding.CommonUtils

class ActivationSsoFragment : ActivationPageFragmentCompose() {

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            is ActivationErrorState -> {
                // A null message consumes the event here and returns early, skipping the
                // navigation below.
                val endpoint = event.message ?: run {
                    Timber.e("SSO endpoint is NULL!")
                    stateProvider.removeEvent(event.eventId)
                    return
                }

                // Append the app's URL scheme (its deep links' "prirero", see the manifest) unless the endpoint
                // already carries one.
                val endpointWithScheme = if (!endpoint.contains("scheme=")) {
                    Uri.parse(endpoint).buildUpon()
                            .appendQueryParameter("scheme", "prirero")
                            .toString()
                } else {
                    endpoint
                }

                findNavController().navigate(R.id.to_custom_tab, CommonUtils.urlToBundle(endpointWithScheme), null)
            }

            else -> super.handleViewModelEvent(event)
        }

        // Runs after either branch, so an event is removed by id once it has been handled.
        stateProvider.removeEvent(event.eventId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passed as a lambda because the view lifecycle owner does not exist during onCreate and
        // reading viewLifecycleOwner here would throw; it is resolved only when the provider calls
        // it.
        stateProvider = ActivationSsoStateProvider { viewLifecycleOwner }
        // The cast holds because of the assignment just above.
        presenter = ActivationSsoPresenter(stateProvider as ActivationSsoStateProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        presenter.dismiss()
        // Keeps the composition until the fragment's view lifecycle is destroyed, not merely until
        // the view leaves the window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            ActivationSsoScreen(this@ActivationSsoFragment)
        }
        return view
    }

}
