/*
 * Drives the conversation screen: a message list anchored to the bottom and a reply box.
 * Construction creates the view holder and stamps the conversation version into the nav document's
 * data-source params. setAdapter must run before addProcessedMessageDoc, since the adapter is
 * lateinit and reading it earlier throws. Each added message scrolls to the last item, and sending
 * reads the reply text and clears it in one step.
 */
package com.prirero.android.ui.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.branding.AnalyticsTracker
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import text.StringTable

open class ConversationFragmentView constructor(
    fragment: ConversationNavFragment,
    navDoc: MessageNavDoc,
    root: View
) : NavFragmentView<MessageNavDoc, ConversationNavFragment>(fragment, navDoc, root), MessagingView {

    companion object {
        const val DATA_SOURCE_VERSION_KEY = "version"
        const val CONVERSATION_VERSION = 3
    }

    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    private lateinit var adapter: ConversationAdapter
    private val holder: ConversationViewHolder

    override fun getViewHolder(): ConversationViewHolder = holder

    init {
        holder = ConversationViewHolder(root)
        updateDataSourceParams()
    }

    private fun updateDataSourceParams(){
        // Stores version 3 under a key read from the string table, replacing any value already
        // there.
        navDoc.dataSource.params[StringTable.lookup(4312)] = CONVERSATION_VERSION
    }

    fun addProcessedMessageDoc(itemtree: ConversationRowInfo) {
        adapter.addMessage(itemtree)
        // Scrolls to the end after each addition. For example, with 5 messages the target position
        // is 4.
        scrollTo(adapter.itemCount - 1)
    }

    override fun getUserInputForSending(): String {
        // A null text becomes an empty string, and the box is cleared right after reading, so each
        // call returns the typed reply once.
        return (viewHolder.actionEditText.text ?: "").also {
            viewHolder.actionEditText.text = ""
        }
    }

    override fun reThemeViews() {
        super.reThemeViews()
    }

    fun scrollTo(pos: Int) {
        // Position 0 and below are ignored: with one message the target is 0, and with an empty
        // adapter itemCount - 1 gives -1, so neither case scrolls.
        if (pos > 0) {
            viewHolder.listView.smoothScrollToPosition(pos)
        }
    }

    fun setAdapter(conversationAdapter: ConversationAdapter) {
        // The adapter is attached here rather than at construction, so the list has no adapter
        // until this is called.
        adapter = conversationAdapter
        viewHolder.listView.adapter = adapter
    }

    override fun setupViews() {
        viewHolder.actionEditText.setHint(trHelper.translate("wv.mail.write_a_reply"))
        viewHolder.actionEditText.themeForDarkMode(contrastModeHelper)
        viewHolder.actionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                viewHolder.actionEditText.isEnabled = charSequence.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        themeViews()
    }


    fun setOnMessageSendListener(listener: ActionEditTextView.Callbacks) {
        viewHolder.actionEditText.listener = listener
    }

    override fun themeViews() {
        super.themeViews()
        themeToolBar()

        val d = navThemeDirectives
        ViewStyler.applyDefaultBackground(viewHolder.actionEditText, NullNode.getInstance(), ContrastModeColor.Background3)
        ViewStyler.applyListStyle(viewHolder.listView, d)
    }

    override fun notifyMessageSendError(e: Throwable) {
        // The qualified call runs MessagingView's default handling before the error dialog is
        // shown.
        super<MessagingView>.notifyMessageSendError(e)
        AnalyticsTracker.showErrorDialog(childFragmentManager, 1282, "conversation_nav.send_message_failed")
    }

    inner class ConversationViewHolder(root: View) : NavFragmentViewHolder(root) {
        /**
         * The list and the reply box are force-unwrapped, so a layout missing either throws while
         * the holder is built; image may stay null.
         */
        val listView = root.findViewById<RecyclerView>(R.id.list)!!
        protected val image = root.findViewById<ImageView>(com.datadog.android.R.id.image)
        val actionEditText = root.findViewById<ActionEditTextView>(R.id.action_edit_text)!!
        val layoutManager =  LinearLayoutManager(root.context)

        init {
            // Stacking from the end keeps the newest messages, at the bottom, in view.
            layoutManager.stackFromEnd = true
            listView.layoutManager = layoutManager
        }
    }

}
