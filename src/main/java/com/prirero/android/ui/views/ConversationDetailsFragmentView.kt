/*
 * Binds the conversation details screen to its MessageNavDoc: loadDetails passes the results of
 * the doc's details loader to ConversationDetailsCollector, and setupViews rebuilds the member
 * rows, the add field and the counter from currentParticipants. Each change (rename, add, remove,
 * leave) goes through runScript, which launches the doc's app script on the fragment's view
 * lifecycle scope and then either updates the view or reloads. Typing in the add field starts a
 * delayed server search and cancels the one before it. The remove and leave confirmations carry
 * the pid in a DialogActionListener with code 1.
 */
package com.prirero.android.ui.views

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.image.ImageLoader
import app.lambdas.DialogActionListener
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A conversation's details: its name (renamed through the rename_chatroom script), its members
 * (removed, or added from a participant search, through the participant_interactions script) and
 * leaving it.
 */
class ConversationDetailsFragmentView(fragment: ConversationDetailsNavFragment, doc: MessageNavDoc, view: View) :
    NavFragmentView<MessageNavDoc, ConversationDetailsNavFragment>(fragment, doc, view) {

    /**
     * Tells the listener whether the rename field holds an unsaved edit: true when the text is
     * modified, false when it matches again or after a successful save.
     */
    interface Callbacks {
        fun onChatNameStateChanged(hasNameEdited: Boolean)
    }

    private val holder = ConversationDetailsViewHolder(view)
    private val contrastModeHelper = AppContainer.contrastModeHelperProvider()
    private var listener: Callbacks? = null
    /**
     * The pending search from the add field, kept so that each keystroke can cancel the previous
     * search before it reaches the server.
     */
    private var searchJob: Job? = null

    /** The members by id, as last loaded. */
    val currentParticipants: MutableMap<String?, MessageNavDoc.ParticipantDetails> = LinkedHashMap()
    var conversationDetails: MessageNavDoc.ConversationDetails? = null
    var recipientAdapter: ArrayAdapter<Recipient>? = null
    /**
     * The token of the last server search; searchFromInput skips a token equal to it, and
     * addParticipant clears it so the same text can be searched again.
     */
    var lastServerSearch: String? = null

    /**
     * Read from the active event on each access rather than cached.
     */
    private val myPid: String
        get() = AppContainer.domainManagerProvider().getActiveEvent().pid

    init {
        // The adapter is kept so that addParticipant can clear the suggestions that holder.add
        // shows.
        recipientAdapter = ArrayAdapter<Recipient>(view.context, R.layout.autocomplete_row).also { holder.add.setAdapter(it) }
        // Suggestions may appear from the first typed character.
        holder.add.setThreshold(1)
        holder.add.setOnItemClickListener { parent, item, position, id -> onRecipientSelected(this, parent, item, position, id) }
        holder.add.getEditText().doAfterTextChanged { text ->
            searchJob?.cancel()
            // Blank text only cancels: deleting the whole field stops a pending search without
            // starting a new one.
            if (!text.isNullOrBlank()) searchJob = searchFromInput(this, text.toString())
        }
        holder.leave.setOnClickListener { onLeaveClicked(this, it) }
    }

    override fun getViewHolder(): ConversationDetailsViewHolder = holder

    fun setListener(listener: Callbacks?) {
        this.listener = listener
    }

    /** Loads the members from the details data source; each result redraws the view. */
    fun loadDetails() {
        // Without a details source nothing loads, and the progress bar is not shown.
        val loader = navDoc.details?.sourceLoader ?: return
        showProgressBar()
        // Tied to the view's lifecycle, so the collection stops when the view is destroyed.
        navFragment.viewLifecycleOwner.lifecycleScope.launch {
            // cache = false asks the loader not to use cached data; upstream failures go to
            // ConversationDetailsErrorHandler through catch instead of ending the coroutine with
            // an exception.
            loader.load<MessageNavDoc.ConversationDetails>(cache = false)
                .catch(ConversationDetailsErrorHandler())
                .collect(ConversationDetailsCollector(this@ConversationDetailsFragmentView))
        }
    }

    /** Renames the conversation to the rename field's text. */
    fun saveDetails() {
        // Trimmed before sending, so "  Team " is saved and shown as "Team".
        val name = holder.rename.getText().trim()
        // Without a rename script nothing is sent, and the field keeps its unsaved text.
        val script = navDoc.actions.renameChatRoom ?: return
        runScript(script, mapOf("chat_name" to name)) {
            // The doc's name and the field change only after the script succeeds, and only then is
            // the listener told the edit is saved.
            navDoc.chatName = name
            holder.rename.setText(name)
            listener?.onChatNameStateChanged(false)
        }
    }

    override fun setupViews() {
        hideProgressBar()
        holder.rename.setHint(translate("conversation_nav.details.name"))
        holder.rename.setText(navDoc.chatName)
        holder.rename.setTextStateListener(object : PrireRoEditText.TextStateCallbacks {
            override fun onTextModified() {
                listener?.onChatNameStateChanged(true)
            }

            override fun onTextUnchanged() {
                listener?.onChatNameStateChanged(false)
            }
        })
        holder.add.setHint(translate("conversation_nav.details.add_participant"))
        // No more members can be added once max_users is reached.
        val maxUsers = navDoc.maxUsers
        // For example, maxUsers 5 with 5 loaded members hides the add field; a null maxUsers never
        // hides it.
        holder.add.visibility = if (maxUsers == null || currentParticipants.size < maxUsers) View.VISIBLE else View.GONE
        holder.membersCount.text = currentParticipants.size.toString()
        holder.membersLabel.text = translate("conversation_nav.details.members")
        holder.leave.setText(translate("conversation_nav.details.leave"))

        // The current user's pid is looked up in adminPidList to decide whether remove menus
        // appear.
        val isAdmin = navDoc.adminPidList.contains(myPid)
        holder.participantsContainer.orientation = LinearLayout.VERTICAL
        // Cleared first, since setupViews may run more than once and would otherwise add the rows
        // again.
        holder.participantsContainer.removeAllViews()
        currentParticipants.values.forEachIndexed { index, participant ->
            val row = PrireRoConversationPersonLayout(fragmentView.context)
            row.setName(participant.fullName.orEmpty())
            row.setDescription(participant.description.orEmpty())
            ImageLoader.load(participant.imageUrl, row.getAvatarImageView(), circle = true)
            // No divider under the last row: with 3 members only indexes 0 and 1 show one.
            row.setDividerVisibility(index < currentParticipants.size - 1)
            // Only an admin may remove others.
            if (isAdmin && participant.id != myPid) {
                // The menu is anchored to the row's overflow view.
                val menu = PopupMenu(fragmentView.context, row.getOverflowView())
                menu.menu.add(translate("conversation_nav.details.remove")).setOnMenuItemClickListener {
                    // The participant's id travels in the DialogActionListener, so the confirmed
                    // removal knows whom to remove.
                    YesNoDialog().showSelf(childFragmentManager, participant.fullName,
                        translate("conversation_nav.details.remove_confirm"), DialogActionListener(1, this, participant.id))
                    true
                }
                row.setOverflowMenu(menu)
            } else {
                // Non-admins, and the current user's own row, get no overflow menu; the user
                // leaves through the leave button.
                row.setOverflowVisibility(false)
            }
            row.styleForContrastMode(contrastModeHelper)
            holder.participantsContainer.addView(row)
        }
    }

    private fun addParticipant(recipient: Recipient) {
        // The field, the suggestions and lastServerSearch are reset before the script runs, so the
        // same name can be searched again at once.
        holder.add.setText("")
        recipientAdapter?.clear()
        lastServerSearch = null
        // Without the participant_interactions script nothing is posted; on success the member
        // list is loaded again.
        runScript(navDoc.actions.participantInteractions ?: return, mapOf("action" to "add", "participant_id" to recipient.id)) {
            loadDetails()
        }
    }

    private fun removeParticipant(pid: String) {
        // Removal uses the same script as adding, told apart by the "action" param.
        runScript(navDoc.actions.participantInteractions ?: return, mapOf("action" to "remove", "participant_id" to pid)) {
            // Whoever removes themselves has left the conversation, and its screens close.
            if (pid == myPid) NavHostFragment.findNavController(navFragment).run { popBackStack(); popBackStack() }
            else loadDetails()
        }
    }

    /** Posts script with its own params and the given ones; onDone runs on success, a failure is shown. */
    private fun runScript(script: AppScriptInfo, params: Map<String, Any?>, onDone: () -> Unit) {
        // The call's params are added after the script's own, so when both have a key such as
        // "action", the call's value wins.
        val info = AppScriptInfo.fromPathAndParams(script.jsPath, script.cloneParams() + params)
        navFragment.viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the view lifecycle scope, so leaving the screen cancels it; its onSuccess
            // and onFailure pick between the callback and the toast.
            AppContainer.appScriptsExecutorProvider().executeAppScript<Any?>(info)
                .onSuccess { onDone() }
                .onFailure { displayToast(translate("conversation_nav.details.failed")) }
        }
    }

    /**
     * Each view is looked up once; the !! makes a layout missing one of these ids fail as soon as
     * the holder is built.
     */
    inner class ConversationDetailsViewHolder(view: View) : NavFragmentViewHolder(view) {
        val add = view.findViewById<PrireRoEditText>(R.id.addParticipant)!!
        val leave = view.findViewById<PrireRoButton>(R.id.leave)!!
        val membersCount = view.findViewById<TextView>(R.id.membersCount)!!
        val membersLabel = view.findViewById<TextView>(R.id.membersLabel)!!
        val participantsContainer = view.findViewById<LinearLayout>(R.id.participantsContainer)!!
        val rename = view.findViewById<PrireRoEditText>(R.id.rename)!!
    }

    companion object {
        /**
         * One second without typing before a search goes out.
         */
        private const val SEARCH_DELAY_MILLIS = 1000L

        /** Searches the server for searchToken after a pause in typing; an unchanged token is not searched again. */
        @JvmStatic
        fun searchFromInput(view: ConversationDetailsFragmentView, searchToken: String): Job =
            view.navFragment.viewLifecycleOwner.lifecycleScope.launch {
                // A newer keystroke cancels this job during the delay, so only the text left after
                // a one-second pause is searched: typing "ann" quickly searches only "ann".
                delay(SEARCH_DELAY_MILLIS)
                if (searchToken == view.lastServerSearch) return@launch
                // Search errors are only logged.
                try {
                    view.performSearchOnServer(searchToken)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

        /**
         * The chosen suggestion is read from the adapter view by its position and added straight
         * away.
         */
        @JvmStatic
        fun onRecipientSelected(view: ConversationDetailsFragmentView, parent: AdapterView<*>, item: View?, position: Int, id: Long) =
            view.addParticipant(parent.getItemAtPosition(position) as Recipient)

        /**
         * Leaving is the removal of the user's own pid, confirmed through the same kind of dialog
         * as removing a member.
         */
        @JvmStatic
        fun onLeaveClicked(view: ConversationDetailsFragmentView, clicked: View) =
            YesNoDialog().showSelf(view.childFragmentManager, view.translate("conversation_nav.details.leave"),
                view.translate("conversation_nav.details.leave_confirm"), DialogActionListener(1, view, view.myPid))

        /** The yes of a removal or leave confirmation: pid leaves the conversation. */
        @JvmStatic
        fun onDialogClick(view: ConversationDetailsFragmentView, pid: String, dialog: DialogInterface, which: Int) =
            view.removeParticipant(pid)
    }
}
