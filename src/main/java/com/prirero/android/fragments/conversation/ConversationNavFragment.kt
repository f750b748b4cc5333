/*
 * Shows one conversation's messages and connects sending, receiving and notifications to it.
 * onCreateView builds the adapter once, cancels the conversation's notification, creates the view
 * and, if the adapter is empty, starts the source loader. Each list the loader emits is tagged,
 * then turned into rows off the main thread by displayPosts. The view model's LiveData feeds send
 * errors, optimistic outgoing rows and incoming-message signals into the view. Incoming signals,
 * matching notifications and document changes end in a reload of the source loader.
 */
package com.prirero.android.fragments.conversation

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.fragments.CoreFragmentListener
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.datacalculator.RowInfoCalculator
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.ui.views.ConversationFragmentView
import com.prirero.android.utils.RenderValues
import app.branding.AnalyticsTracker
import directions.NavDocDirections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.i18n.NotificationPoster.defaultId as DEFAULT_NOTIFICATION_ID
import app.i18n.AndroidUtils.hideKeyboardIn
import app.i18n.ViewStyler

@ExperimentalCoroutinesApi
class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationFragmentView>() {

    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    /**
     * Created lazily on first access from navDoc and conversationId; the cast throws if navDoc is
     * not a MessageNavDoc.
     */
    val viewModel: ConversationViewModel by viewModels {
        ConversationViewModelFactory(navDoc as MessageNavDoc, conversationId)
    }

    /**
     * Assigned only in onCreateView, and only when not yet set, so it outlives a recreated view
     * while this fragment instance lives; reading it earlier throws.
     */
    lateinit var adapter: ConversationAdapter
    /**
     * Reload triggers are ignored here; updates come through the loader and the view model
     * instead.
     */
    override fun onReloadTriggered() = Unit

    /**
     * Empty string when the adapter has no items or the last item has no id.
     */
    val previousMessageId: String
        get() = adapter.getLastItem()?.id.orEmpty()

    /**
     * Re-read on each access, and throws if navDoc or its calculator is null.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = navDoc!!.getRowInfoCalculator<ConversationRowInfo>()!!

    override fun providesOptionsMenu() = true

    /**
     * The Details screen needs both actions; either one missing hides the menu item.
     */
    private fun hasDetailsScreen(): Boolean =
        navDoc!!.actions.participantInteractions != null &&
                navDoc!!.actions.renameChatRoom != null

    private fun logError(e: Throwable) {
        Timber.d(e, "Unable to display message")
    }

    /**
     * Mutates and returns the same row. The time is in whole seconds, so 12,345 ms gives 12.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo {
        rowInfo.sending = true
        rowInfo.fpOwner = viewModel.repository.getActiveEvent().pid
        rowInfo.timestampSeconds = System.currentTimeMillis() / 1000
        return rowInfo
    }

    /** Optimistically update UI trying to display the message in advance  */
    private fun onMessageDispatching(messageData: Map<String, Any>) {
        // Because preCalculateRow falls back to an empty row, a failed calculation still adds a
        // row marked as sending.
        navView.addProcessedMessageDoc(markAsSending(preCalculateRow(messageData)))
    }

    fun onNotificationData(type: String?, data: HashMap<String, Any>?) {
        // Only the type and the presence of data matter; the data's contents are not read.
        if ("conversation_update" == type && data != null) {
            displayIncomingMessageDoc()
        }
    }

    private fun openConversationDetails() = findNavController().navigate(
        R.id.to_fragment_conversation_detail,
        NavDocDirections(navDoc!!, false, true).arguments,
        null
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val conversationView: View = inflateFragmentView(
            inflater,
            container,
            R.layout.fragment_conversation_nav
        )
        // Reusing an existing adapter keeps rows already shown when only the view is rebuilt.
        if (!this::adapter.isInitialized)
            adapter =
                ConversationAdapter(navDoc as MessageNavDoc, viewModel, getAllParticipants())
        viewModel.checkChatLiveState()

        (PrireRoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            if (!TextUtils.isEmpty(conversationId)) {
                // The notification id is the hash of conversationId, or DEFAULT_NOTIFICATION_ID
                // when the id is empty.
                conversationId.hashCode()
            } else {
                null
            } ?: DEFAULT_NOTIFICATION_ID
        )

        // The view registers itself as the fragment's navView
        ConversationFragmentView(this, (navDoc as MessageNavDoc), conversationView)
        navView.setAdapter(adapter)
        // Without a conversation id no send listener is attached; the error is logged and a dialog
        // is shown instead.
        if (conversationId.isNotEmpty()) {
            navView.setOnMessageSendListener(ConversationInputCallbacks(this))
        } else {
            Timber.e("No conversation_id found: ${navDoc!!.dsContext}")
            AnalyticsTracker.showErrorDialog(childFragmentManager, 1283, "conversation_nav.send_message_failed")
        }

        // Loading starts only for an empty adapter, so a kept adapter shows its rows without a new
        // load.
        if (adapter.itemCount == 0) {
            navView.showProgressBar()
            // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
                val loader = navDoc.sourceLoader ?: return@launch
                // The delay applies only on the home screen, and only when the preload manager's
                // consume() returns true.
                if (isHome && loader.delayedPreloadManager.consume()) {
                    val delayMs = loader.configurationManager.getLoadDelayMillis()
                    delay(delayMs)
                }
                // A null at any step ends the chain silently. Each emitted list is tagged before
                // display, and a flow error is logged, which ends the flow.
                loader.load<List<MutableMap<String, Any>>>()
                    ?.onEach { tagLatestCallStartForUI(it) }
                    ?.catch { Timber.e(it) }
                    ?.asLiveData()?.observe(this@ConversationNavFragment.viewLifecycleOwner) {
                        displayPosts(it.orEmpty())
                    }
            }
        }

        // Runs after navView exists, because every observer writes to it.
        subscribe()

        return navView.view
    }

    private fun subscribe() {
        // Bound to viewLifecycleOwner, so the observers are registered again for each new view.
        viewModel.messageSendError.observe(viewLifecycleOwner) { throwable: Throwable ->
            navView.notifyMessageSendError(throwable)
        }
        viewModel.dispatchingMessage.observe(viewLifecycleOwner) { messageData: Map<String, Any>? ->
            messageData?.let(::onMessageDispatching)
        }
        viewModel.incomingMessage.observe(viewLifecycleOwner) { _: Map<String, Any>? ->
            displayIncomingMessageDoc()
        }
    }

    /** Marks the most recent call start message so the UI can tell it apart */
    fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        // Only the last "callstart" map is changed, in place. For [callstart, text, callstart],
        // just the third map gets "last" = true; with no callstart nothing changes.
        list.findLast { doc ->
            "callstart" == doc["type"]
        }?.put("last", true)
    }

    @SuppressLint("CheckResult")
    fun displayIncomingMessageDoc() {
        // Incoming messages are not inserted directly; the loader is reloaded instead.
        navDoc.sourceLoader?.reload()
    }

    @SuppressLint("CheckResult")
    fun displayPosts(postSources: List<Map<String, Any>>) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        val rows = ArrayList<ConversationRowInfo>()
        // Rows are built on the IO dispatcher and handed to the adapter back on the fragment's
        // scope, after the withContext block has filled the list.
        lifecycleScope.launch {
            withContext(Dispatchers.IO + exceptionHandler) {
                postSources.map { rows.add(preCalculateRow(it)) }
            }
            adapter.setList(rows)
            if (navView != null) {
                navView.scrollTo(adapter.itemCount - 1)
            }
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver = CoreFragmentListener(this, 2)

    /**
     * A failing document turns into an empty row, so one bad document does not stop the rest of
     * the list.
     */
    fun preCalculateRow(doc: Map<String, Any>): ConversationRowInfo =
        try {
            rowInfoCalculator.preCalculateRow(RenderValues(doc))
        } catch (e: Exception) {
            Timber.e(e)
            ConversationRowInfo()
        }


    override fun onStop() {
        // The keyboard is hidden before the base class stops.
        hideKeyboardIn(activity, view)
        super.onStop()
    }

    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        // Only documents whose fp_type is "mail" trigger a reload.
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc();
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so the view is attached before its widgets are configured.
        navView.setupViews()
        val toolbar: Toolbar? = toolbar
        toolbar?.apply {
            ViewStyler.tintNavigationIcon(this)
        }
    }

    override fun setTitle() {
        // A non-empty chatName wins; otherwise the base class picks the title.
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    fun onNotify() {
        reloadPostsList()
    }

    /**
     * Update the conversation based on notification data.
     * If the notification data is about a call, the chat live state is refreshed.
     * Without notification data the conversation is reloaded.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        // If notificationData is missing or is not a map, the conversation is reloaded directly.
        // For a callstart or callstop event the live state is refreshed first, then a reload
        // follows. Any other event in a map does nothing.
        data.notificationJsInfo?.params?.get("notificationData")?.let { notificationData ->
            (notificationData as? Map<String, Any?>)?.let { jsonNotificationData ->
                val eventType = jsonNotificationData["event_type"] as? String
                if ("callstart" == eventType || "callstop" == eventType) {
                    viewModel.checkChatLiveState { displayIncomingMessageDoc() }
                }
            }
        } ?: displayIncomingMessageDoc()
    }

    fun reloadPostsList() {
        // Throws if navDoc is null; does nothing if it has no loader.
        val loader = navDoc!!.sourceLoader
        loader?.run { reload() }
    }

    override fun setNavMenu() {
        val menu = toolbar!!.menu
        // Uses the contrast-mode primary colour when enabled, otherwise the theme's navigation bar
        // title font colour, with -1 as the fallback in both cases.
        val itemColor = ColorStateList.valueOf(
            if (contrastModeHelper.isEnabled()) {
                contrastModeHelper.getColor(ContrastModeColor.Primary, -1)
            } else ThemeHelper
                .getInstance()
                .parseColorOrDefault(
                    -1,
                    navThemeDirectives.path("navigation_bar")
                        .path("title")
                        .path("font_color").asText()
                )
        )

        if (hasDetailsScreen()) {
            // Group 0, item id 0, order 1, so the item appears only when hasDetailsScreen is true.
            menu.add(0, 0, 1, "Details").apply {
                androidx.core.view.MenuItemCompat.setIconTintList(this, itemColor)
                setIcon(R.drawable.ic_info)
                // MenuItem.SHOW_AS_ACTION_ALWAYS keeps the icon in the toolbar rather than
                // the overflow.
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Returning true marks the click as handled.
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }
    }

}
