/*
 * Runs the compose screen for a new conversation: a recipient field with suggestions that shows
 * chosen recipients as removable chips, plus a message body editor. Choosing a recipient removes
 * it from the adapter, adds it to selectedRecipients and inserts a chip; tapping the chip's icon
 * reverses all three. setRecipientAdapter must run before setupViews whenever the doc lists
 * recipients, because prefilled recipients go through addRecipient, which uses the lateinit
 * adapter. Around a send, the owner calls onMessageDispatching to lock the recipient field and
 * onMessageDispatched to reset it.
 */
package com.prirero.android.ui.views

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.branding.AnalyticsTracker
import app.i18n.AndroidUtils
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.Logger2
import text.StringTable
import java.util.HashSet
import java.util.LinkedHashMap

open class NewMessageFragmentView(fragment: NewMessageNavFragment, doc: MessageNavDoc, view: View) : NavFragmentView<MessageNavDoc, NewMessageNavFragment>(fragment, doc, view), MessagingView {

    private lateinit var holder: NewMessageViewHolder
    override fun getViewHolder(): NewMessageViewHolder = holder
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    /**
     * Filled only through addRecipient, so it never holds the active user or two entries with the
     * same id. It is assigned in the init block at the end of the class.
     */
    private var selectedRecipients: MutableList<Recipient>

    private val recipientAutoCompleteView: PrireRoEditText
        get() = viewHolder.recipientAutoCompleteView

    private val actionEditText: ActionEditTextView
        get() = viewHolder.actionEditText

    private val messageBody: String
        get() = actionEditText.text.orEmpty()

    private val nonCompletedRecipientText: String
        get() = recipientAutoCompleteView.getText()

    /**
     * Built from the active event's user with the doc's mustache templates. It uses senderName
     * when that is non-empty, otherwise the plain name.
     */
    private val senderName: String?
        get() {
            val me = AppContainer.domainManagerProvider().getActiveEvent().user
            val recipient = Recipient(me, (navDoc as MessageNavDoc).mustacheTemplates)
            return if (!TextUtils.isEmpty(recipient.senderName)) recipient.senderName else recipient.name
        }

    /**
     * Requires an adapter to be set. An empty adapter means there is nobody left to pick.
     */
    private fun hasPotentialRecipients(): Boolean = !recipientAutoCompleteView.getAdapter()!!.isEmpty

    /**
     * The chip's tag holds its Recipient, so removing the chip puts that same object back into the
     * adapter for later picks.
     */
    private fun onRecipientRemoveClick(group: ViewGroup) {
        val recipient = group.tag as Recipient
        selectedRecipients.remove(recipient)
        recipientAdapter.add(recipient)
        recipientAutoCompleteView.removeViewFromContainer(group)
    }

    private fun addRecipient(recipient: Recipient) {
        // The active user is never added, and a recipient already chosen is skipped. Repeated
        // picks and prefilled duplicates therefore leave a single chip.
        if (recipient.id == AppContainer.domainManagerProvider().getActiveEvent().pid) {
            return
        }

        if (selectedRecipientIds.contains(recipient.id)) {
            return
        }

        // Inflated without attaching and then inserted at index 0 below, so the newest chip comes
        // first.
        val recipientView = LayoutInflater.from(fragment.context).inflate(R.layout.selected_participant_row, recipientAutoCompleteView, false) as ViewGroup

        val text = recipientView.findViewById<TextView>(com.datadog.android.R.id.text)!!
        text.text = recipient.token
        ViewStyler.applyTextStyle(null, text, NullNode.instance, ContrastModeColor.Foreground1)

        val icon = recipientView.findViewById<ImageView>(com.datadog.android.R.id.icon)!!
        icon.imageTintList = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2, -0x1))
        recipientView.findViewById<View>(com.datadog.android.R.id.icon)!!.setOnClickListener { onRecipientRemoveClick(recipientView) }

        selectedRecipients.add(recipient)
        // The tag links the chip to its Recipient for onRecipientRemoveClick.
        recipientView.tag = recipient

        recipientAutoCompleteView.addViewToContainer(recipientView, 0)
        // Removing the recipient from the adapter keeps it out of later suggestions.
        recipientAdapter.remove(recipient)

        // Once the pick is done, the typed query is replaced with a StringTable value.
        recipientAutoCompleteView.setText(StringTable.lookup(458))
    }

    val selectedRecipientIds: Set<String?>
        get() {
            // Rebuilt from selectedRecipients on every access. A HashSet keeps no order.
            val ids: MutableSet<String> = HashSet()
            for (recipient in selectedRecipients) {
                ids.add(recipient.id)
            }
            return ids
        }

    val selectedParticipants: MutableMap<String?, String?>
        get() {
            // A LinkedHashMap keeps insertion order: the active user's pid comes first, mapped to
            // senderName, then each recipient's id mapped to its name in selection order. For pid
            // "p1" and picks "r2" then "r3", the keys are p1, r2, r3.
            val participants: MutableMap<String?, String?> = LinkedHashMap()
            participants[AppContainer.domainManagerProvider().getActiveEvent().pid] = senderName
            for (recipient in selectedRecipients) {
                participants[recipient.id] = recipient.name
            }

            return participants
        }

    fun hasSelectedRecipients(): Boolean = !selectedRecipients.isEmpty()

    private fun selectMessageBody() {
        AndroidUtils.showKeyboard(fragment.activity, actionEditText)
    }

    fun onMessageDispatching() {
        viewHolder.recipientAutoCompleteView.isEnabled = false
    }

    fun onMessageDispatched() {
        // Clears the selection, the typed text and the chips, and re-enables the field that
        // onMessageDispatching disabled.
        selectedRecipients.clear()

        recipientAutoCompleteView.setText("")
        recipientAutoCompleteView.isEnabled = true
        recipientAutoCompleteView.removeAllContainerViews()
    }

    override fun getUserInputForSending(): String = messageBody

    override fun notifyMessageSendError(e: Throwable) {
        super.notifyMessageSendError(e)
        // After the base handling, shows an error dialog with the given code and translation key.
        AnalyticsTracker.showErrorDialog(childFragmentManager, 1281, "conversation_nav.start_conversation_failed")
    }

    fun setListener(listener: ActionEditTextView.Callbacks?) {
        actionEditText.listener = listener
    }

    fun setRecipientAdapter(adapter: ArrayAdapter<Recipient>) {
        recipientAdapter = adapter
        recipientAutoCompleteView.setAdapter(adapter)
    }

    fun selectRecipientAutoCompleteView() {
        AndroidUtils.showKeyboard(fragment.activity, recipientAutoCompleteView)
    }

    fun selectRecipientsOrMessageBody() {
        // && binds tighter than ||, so the recipient field gets focus in two cases. One is when
        // nothing is selected, candidates remain and the body is empty. The other is whenever
        // unfinished recipient text is present. For example, with one chip, an empty body and "Jo"
        // typed, the recipient field is still chosen.
        if (!hasSelectedRecipients() && hasPotentialRecipients() && messageBody.isEmpty() || !nonCompletedRecipientText.isEmpty()) {
            selectRecipientAutoCompleteView()
        } else {
            selectMessageBody()
        }
    }

    fun clearMessageBody() {
        actionEditText.text = ""
    }

    override fun reThemeViews() {
        super.reThemeViews()
    }

    override fun setupViews() {
        recipientAutoCompleteView.contentDescription = fragment.getString(R.string.new_conversation_receipt_description)
        recipientAutoCompleteView.setHint(translate("to"))
        val actionEditText = actionEditText
        actionEditText.setHint(translate("message_body_placeholder"))
        actionEditText.setEditTextContentDescription(fragment.getString(R.string.new_conversation_message_description))
        actionEditText.setButtonContentDescription(fragment.getString(R.string.new_conversation_send_description))

        recipientAutoCompleteView.setThreshold(1)
        // Picking a suggestion goes through addRecipient, the same path onRecipientItemClick uses.
        recipientAutoCompleteView.setOnItemClickListener { parent, _, position, _ ->
            val recipient = parent.getItemAtPosition(position) as Recipient
            addRecipient(recipient)
        }

        // Leaving the field discards half-typed text, so it does not count as unfinished recipient
        // text later.
        recipientAutoCompleteView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                recipientAutoCompleteView.setText("")
            }
        }

        // Recipients from the doc go through addRecipient, so the active user and duplicates are
        // filtered out just as with manual picks.
        val recipients = (navDoc as MessageNavDoc).recipients
        if (recipients != null) {
            for (recipient in recipients) {
                addRecipient(Recipient(recipient, (navDoc as MessageNavDoc).mustacheTemplates))
            }
        }

        val message = (navDoc as MessageNavDoc).message
        // A prepared message from the doc fills the body; when it is null the body is left as it
        // is.
        if (message != null) {
            actionEditText.text = message
        }

        themeUIForContrastMode()
    }

    private fun themeUIForContrastMode() {
        // Contrast colors are applied only when contrast mode is on; otherwise the layout's
        // defaults stay.
        if (!contrastModeHelper.isEnabled()) {
            return
        }

        ViewStyler.applyBackgroundStyle(null, viewHolder.scrollView, NullNode.instance, ContrastModeColor.Background3)
        recipientAutoCompleteView.setIconColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -0x1))
        recipientAutoCompleteView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -0x1))
        actionEditText.themeForDarkMode(contrastModeHelper)
    }

    override fun themeViews() {
        super.themeViews()
        // This view is expected to stay unthemed, so any call logs an error after the base theming
        // runs.
        Logger2.logError(TAG, "Trying to use theming, but expected no theming for : ${javaClass.simpleName}")
    }

    inner class NewMessageViewHolder(view: View) : NavFragmentViewHolder(view) {
        val scrollView: ScrollView = view.findViewById(R.id.newMessageSV)!!
        /**
         * Every lookup uses !!, so a layout missing any of these IDs fails when the holder is
         * built.
         */
        val recipientAutoCompleteView: PrireRoEditText = view.findViewById(R.id.autocompleteContainer)!!
        val actionEditText: ActionEditTextView = view.findViewById<ActionEditTextView>(R.id.action_edit_text)!!

    }

    companion object {
        protected const val TAG = "NewMessageFragmentView"

        @JvmStatic
        fun onRecipientItemClick(view: NewMessageFragmentView, parent: AdapterView<*>, item: View?, position: Int, id: Long) =
            view.addRecipient(parent.getItemAtPosition(position) as Recipient)
    }

    /**
     * Runs after the property initializers above. It must assign holder and selectedRecipients
     * before any method reads them.
     */
    init {
        holder = NewMessageViewHolder(view)
        selectedRecipients = ArrayList()
    }
}
