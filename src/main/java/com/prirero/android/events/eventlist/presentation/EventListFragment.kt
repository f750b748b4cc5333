/*
 * Hosts the event list screen as a Compose view and turns the view model's queued UI events into
 * navigation, sync launches and watermark changes. Lifecycle callbacks push events into the view
 * model's uiState, and the composed layout passes each one back to handleViewModelEvent, which
 * acts on it and then removes it from the queue. The view model comes from a factory built from
 * this fragment and its arguments. Sync and event switching reuse SyncFragmentAction with
 * different activation codes and identifiers.
 */
package com.prirero.android.events.eventlist.presentation

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.branding.NavDocArguments
import app.activation.compose.LandingPageDirections
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.eventlist.model.EventRowInfo
import app.eventlist.state.ActivationCodeEvent
import app.eventlist.state.CancelledEventKey
import app.eventlist.state.DraftEventKey
import app.eventlist.state.ErrorMessageEvent
import app.eventlist.state.EventInfoEvent
import app.eventlist.state.EventListViewModelFactory
import app.eventlist.state.EventSelectedEvent
import app.eventlist.state.NoOpPolicyCheckBoxListener
import app.eventlist.state.OngoingEventKey
import app.eventlist.state.PastEventKey
import app.eventlist.state.SearchTextEvent
import app.eventlist.state.TranslationKey
import app.eventlist.state.UpcomingEventKey
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.show
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavDirection
import sync.loading.SyncFragmentAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class EventListFragment : CoreFragment() {
    /**
     * Created lazily on first access with the fragment's arguments, and scoped to the fragment, so
     * it outlives view recreation.
     */
    val viewModel: EventListViewModel by viewModels { EventListViewModelFactory(this, arguments) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The back icon appears only when the argument is explicitly true; missing arguments
            // or a missing key give false.
            setContent { EventListLayout(viewModel, arguments?.getBoolean(SHOW_BACK_ICON) == true) }
        }
    }

    override fun onPause() {
        super.onPause()

        val repository = viewModel.repository
        if (repository.hasActiveEvent()) {
            val activeEvent = repository.activeEvent
            // Queues DraftEventKey, which shows the watermark, only for a test event whose user
            // email lacks that suffix; onResume queues UpcomingEventKey, which hides it again.
            if (activeEvent.isTestEvent && !activeEvent.userEmail.endsWith("@company.example")) {
                viewModel.uiState.update { it.copy(viewModelEvents = it.viewModelEvents + DraftEventKey()) }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.uiState.update { it.copy(viewModelEvents = it.viewModelEvents + UpcomingEventKey()) }

        // Sends picture-in-picture events to all activities each time the list becomes visible.
        AppContainer.pictureInPictureEvents.emitAllActivities()

        // Admin mode is re-read from the default preferences on every resume
        viewModel.uiState.update {
            // Reads the "adminMode" flag, defaulting to false when it was never stored.
            val isAdminMode = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.getAppContext())
                    .getBoolean("adminMode", false)
            it.copy(isAdminMode = isAdminMode)
        }
    }

    /**
     * The Compose layout passes every queued event here. Selecting an event and showing event info
     * are launched in the caller's scope because popFragment suspends, while the other branches
     * navigate or toggle the watermark right away.
     */
    fun handleViewModelEvent(
            event: TranslationKey,
            coroutineScope: CoroutineScope,
            setRequestFocus: () -> Unit
    ) {
        when (event) {
            is EventSelectedEvent -> coroutineScope.launch {
                switchEvent(event.event)
            }

            is SearchTextEvent -> installInvitation(event.text)

            is EventInfoEvent -> coroutineScope.launch {
                popFragment(event.event)
            }

            is OngoingEventKey -> setRequestFocus()

            is UpcomingEventKey -> {
                val watermark = requireActivity().findViewById<View>(R.id.watermark)
                watermark?.hide()
            }

            is DraftEventKey -> {
                val watermark = requireActivity().findViewById<View>(R.id.watermark)
                watermark?.show()
            }

            is CancelledEventKey -> findNavController().navigate(
                    R.id.to_fragment_landing,
                    null,
                    NavDocArguments.defaultNavOptions()
            )

            is PastEventKey -> findNavController().navigate(
                    LandingPageDirections(2)
            )

            is ErrorMessageEvent -> findNavController().navigate(
                    LandingPageDirections(event.message)
            )

            is ActivationCodeEvent -> installInvitation(event.value)
        }
        // Drops every queued entry with the same key as the handled event, so it is not acted on
        // again on the next state emission.
        viewModel.uiState.update { it.copy(viewModelEvents = it.viewModelEvents.filter { (it as? TranslationKey)?.key != event.key }) }

    }

    private fun installInvitation(activationCode: String) {
        // Marks the sync as an invitation opened from the event list, so the sync screen can tell
        // it apart from a normal event switch.
        val syncParams = SyncParams.isAnInvitation(true).openedFromEventList(true)
        NavHostFragment.findNavController(this).navigate(
        SyncFragmentAction(
                activationCode,
                null,
                null,
                syncParams,
                null,
                false
        )
        )
    }

    fun openPolicyLink(legalDocumentUrl: String) {
        val activity = requireActivity()
        val policyLinkOpener = PrireRoPolicyCreator(activity, NoOpPolicyCheckBoxListener())
        // Only the link is filled in; id and label are blank because the policy opener is used
        // here just to open a URL.
        val legalRequirement = LegalRequirement().apply {
            id = ""
            linkLabel = ""
            link = legalDocumentUrl
        }
        policyLinkOpener.openPolicyLink(legalRequirement)
    }

    // region Private functions
    private suspend fun popFragment(eventInfo: EventRowInfo) {
        // Does nothing once the fragment is detached from its activity.
        val activity = this.activity ?: return
        val navController = NavHostFragment.findNavController(this)
        // popBackStack is attempted only when there is a current entry. For example, with nothing
        // on the stack canPop is false and the event is selected instead.
        val canPop = navController.currentBackStackEntry != null && navController.popBackStack()
        if (canPop) {
            (activity as? PrireRoActivity)?.updateStatusBarColor()
            return
        }
        // Reached only when nothing could be popped, so the event is selected directly.
        viewModel.selectEvent(eventInfo, true)
    }

    private fun switchEvent(eventInfo: EventRowInfo) {
        // Unlike installInvitation, this passes the event's eid and pid with no SyncParams, and
        // uses the default navigation options.
        NavHostFragment.findNavController(this).navigate(
            SyncFragmentAction(
                    eventInfo.actCode,
                    eventInfo.eid,
                    eventInfo.pid,
                    null,
                    null,
                    false
            ),
            NavDocArguments.defaultNavOptions()
        )
    }
    // endregion Private functions

    companion object {
        const val NEW_ACCOUNT = "new_account"
        /**
         * A private key, so only code in this class reads or writes the back icon flag.
         */
        private const val SHOW_BACK_ICON = "EventListFragment#showBackIcon"
        const val OK_KEY = "general.ok"

        /**
         * Creates the navigation directions that open the event list.
         */
        @JvmOverloads
        @JvmStatic
        fun navDirection(
                showBackIcon: Boolean = false,
                eventListEnabled: Boolean = false
        ): NavDirection = LandingPageDirections(showBackIcon, eventListEnabled)

        /**
         * Opens the event list after an email login was accepted, with the new account under
         * NEW_ACCOUNT.
         */
        @JvmStatic
        fun newEmailLoginAcceptedDirection(account: String): NavDirections = object : NavDirections {
            // Arguments are built fresh in every returned object, each holding fullscreen true,
            // with_toolbar false and the account string.
            override val actionId: Int = R.id.to_fragment_event_list
            override val arguments: Bundle =
                bundleOf("fullscreen" to true, "with_toolbar" to false, NEW_ACCOUNT to account)
        }


        /**
         * A public argument key that is not read anywhere in this class.
         */
        const val FROM_ACTIVATION = "EventListFragment#fromActivation"
    }
}
