/*
 * Runs the screen for composing a new message: it builds the view, wires a recipient autocomplete
 * backed by a server search app script, and reflects the sending state from the conversation view
 * model. Text typed into the recipient field is debounced, and any non-blank value reaches
 * performSearchOnServer, which cancels the previous search job, disables the field, runs the
 * script and fills the adapter with recipients not yet selected. The view model's dispatching and
 * incoming streams call onMessageDispatching and onMessageDispatched, which update the snackbar
 * and then run the onMessageSent script or navigate up. navView must exist before subscribe or any
 * search runs.
 */
package com.prirero.android.fragments.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.RecipientAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.textChangesFlow
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.NewMessageFragmentView
import app.i18n.AndroidUtils
import app.services.AppContainer
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import timber.log.Timber

@ExperimentalCoroutinesApi
class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageFragmentView>() {

    companion object {
        private val mApp = PrireRoApplication.instance
        /**
         * Companion state, so this value is shared by every instance of the fragment;
         * previousMessageId reads it.
         */
        private var PREVIOUS_OF_1ST_MESSAGE = "root"
        /**
         * The wait after the last keystroke before a recipient search starts: 1000 ms.
         */
        protected const val SEARCH_DELAY_MILLIS = 1000L
    }

    private val contrastModeHelper = AppContainer.contrastModeHelperProvider()

    protected var recipientAdapter: ArrayAdapter<Recipient>? = null
    /**
     * Holds the running search job so that the next search can cancel it first.
     */
    private var currentTask: Job? = null

    private var lastServerSearch: String? = null

    /**
     * The factory runs only when no view model is stored yet, so the random UUID is fixed for the
     * lifetime of that view model.
     */
    val viewModel: ConversationViewModel by viewModels {
        ConversationViewModelFactory(
            navDoc as MessageNavDoc,
            UUID.randomUUID().toString()
        )
    }

    /**
     * An unchecked cast of the view's selected participants.
     */
    val allParticipants: Map<String, String>
        get() = navView.selectedParticipants as Map<String, String>

    val previousMessageId: String
        get() = PREVIOUS_OF_1ST_MESSAGE

    /**
     * Returns true only when both values are non-null and equal; null on either side gives false.
     */
    fun isOldSearch(searchTerm: String?): Boolean {
        return if (searchTerm != null && lastServerSearch != null) {
            searchTerm == lastServerSearch
        } else false
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflateFragmentView(inflater, container, R.layout.fragment_new_message)

        navView = NewMessageFragmentView(this, navDoc, v)

        // Dark appearance picks the dark row layout; any other appearance picks the regular one.
        recipientAdapter = RecipientAdapter(
            this, requireActivity(),
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) R.layout.autocomplete_row_dark else R.layout.autocomplete_row
        )
        navView.setRecipientAdapter(recipientAdapter!!)
        navView.setupViews()

        // Subscribe on input changes to search for new recipients
        textChangesFlow(navView.viewHolder.recipientAutoCompleteView.getEditText())
            .debounce(SEARCH_DELAY_MILLIS)
            .filterNot { it.isNullOrBlank() }
            .onEach {
                // Blank text was already filtered out; because collection runs in the view
                // lifecycle scope, it stops when the view is destroyed.
                performSearchOnServer(it?.toString())
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        navView.viewHolder.actionEditText.listener = NewMessageInputCallbacks(this)
        // Must follow the navView assignment, because every observer calls into navView.
        subscribe()

        return navView.getView()
    }

    override fun onDestroyView() {
        navView.dismissSnackbar()
        // Drops the callbacks object, which was given this fragment, so the edit text no longer
        // holds it after the view is gone.
        navView.viewHolder.actionEditText.listener = null
        super.onDestroyView()
    }

    private fun subscribe() {
        // messageSendError carries send errors, dispatchingMessage marks sending started, and
        // incomingMessage marks sending finished.
        viewModel.messageSendError.observe(viewLifecycleOwner) { error ->
            navView.notifyMessageSendError(error)
        }
        viewModel.dispatchingMessage.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }
        viewModel.incomingMessage.observe(viewLifecycleOwner) { confirmed ->
            onMessageDispatched()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * The view is reset and the "message_sent" snackbar is shown before the fragment may close
     * through closeFragment.
     */
    fun onMessageDispatched() {
        getNavView()!!.clearMessageBody()
        navView.onMessageDispatched()
        navView.selectRecipientAutoCompleteView()
        navView.displaySnackbar(navView.translateWithoutOverride("message_sent"))

        // Execute the "onMessageSent" app script if any
        // If not found, just close the fragment.
        try {
            val onMessageSentAppScript = navDoc!!.actions.onMessageSent
            if (onMessageSentAppScript != null) {
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(onMessageSentAppScript)
            } else {
                closeFragment()
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    /**
     * The indefinite snackbar stays until onMessageDispatched replaces it with the sent message.
     */
    fun onMessageDispatching() {
        AndroidUtils.hideKeyboard(activity)
        val sendingText = navView.translateWithoutOverride("sending_message")
        navView.onMessageDispatching()
        navView.displaySnackbar(sendingText, Snackbar.LENGTH_INDEFINITE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so focus is chosen again after returning to the screen.
        navView.selectRecipientsOrMessageBody()
    }

    /**
     * Reloading has no effect on this screen.
     */
    override fun onReloadTriggered() {}

    fun performSearchOnServer(
        searchTerm: String?
    ) {
        // Null and "" both return here, so for them no job is cancelled and the field stays
        // enabled.
        if (TextUtils.isEmpty(searchTerm)) {
            return
        }

        // Cancel any other search task
        currentTask?.cancel()
        // Input is disabled while a search runs and is re-enabled once the search completes or
        // fails below.
        navView.viewHolder.recipientAutoCompleteView.isEnabled = false

        // launchWhenCreated suspends the block until the lifecycle is at least CREATED.
        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            // orEmpty never yields "" here, because the guard above has already returned for null
            // or empty terms.
            val appScript = AppScriptInfo(
                "chats/participants_search",
                mapOf("searchTerm" to searchTerm.orEmpty())
            )

            val appScriptsExecutor = AppContainer.appScriptsExecutorProvider()

            // The adapter is cleared on each emission, before singleOrNull decides. If the script
            // emits nothing or more than one list, singleOrNull gives null and the results block is
            // skipped; a failing script is logged.
            appScriptsExecutor.executeAppScriptFlow<List<Map<String, Any>>>(appScript)
                .flowOn(appScriptsExecutor.dispatcher)
                .onEach { recipientAdapter?.clear() }
                .catch { Timber.e(it) }
                .singleOrNull()
                ?.let { results ->
                    results.forEach { userData ->
                        val recipient = Recipient(userData, navDoc!!.mustacheTemplates)

                        // Drops recipients that are already chosen: with "u1" selected, results
                        // "u1" and "u2" add only "u2".
                        if (!navView.selectedRecipientIds.contains(recipient.id)) {
                            recipientAdapter?.add(recipient)
                        }
                    }

                    // Trigger the dropdown to appear.
                    recipientAdapter?.notifyDataSetChanged()
                    // Filtering with a null constraint shows the whole adapter list, and the
                    // listener is told when filtering finishes.
                    recipientAdapter?.filter?.filter(null, RecipientDropDownListener(this@NewMessageNavFragment))
                }
            // Re-enable the recipientAutoComplete field
            navView.viewHolder.recipientAutoCompleteView.isEnabled = true
        }
    }

}
