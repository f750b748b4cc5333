/*
 * Binds the rows of a conversation into a RecyclerView, turning each ConversationRowInfo into a
 * chat bubble, a centered date line or a system notice. onBindViewHolder drives each bind: it
 * picks the previous and next rows, calls setupViews to fill the text, the time and the read
 * state, then calls themeView to style the bubble by row kind and by who owns it. A row is "mine"
 * when its fpOwner equals the pid of the active event, and it counts as a notification when it has
 * date or system notification text. Unread rows trigger the markMessageAsRead app script of the
 * nav document while they are being bound. addMessage keeps the list ordered by timestampSeconds
 * and replaces rows that share an id.
 */
package com.prirero.android.adapters.recyclerviews

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.g_2
import com.jnj.prirero.events.R
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.conversation.ConversationViewModel
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.setVisible
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import app.services.AppContainer
import app.i18n.ValueConverter
import app.i18n.ViewStyler
import text.StringTable
import compat.DrawableLoader
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

/**
 * Adapter over a MessageNavDoc; participantsPidAndNames maps an owner pid to the display name
 * shown above other people's messages, and contrastModeHelper supplies the colors used in contrast
 * mode.
 */
class ConversationAdapter(
    navDocument: MessageNavDoc,
    private val viewModel: ConversationViewModel,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()
) : RecyclerModelAdapter<MessageNavDoc, ConversationAdapter.ConversationViewHolder, ConversationRowInfo>(navDocument) {

    /**
     * Styles a plain bubble by ownership: own messages get the "mine" drawable, light grey text,
     * white links and horizontalBias 1 (right edge), while others get bias 0 (left edge) with dark
     * grey text and black links. In contrast mode the drawable is tinted and all three colors come
     * from the helper, falling back to white. Only chatRowParams is changed here, so the caller
     * must assign it back to the view.
     */
    private fun buildConversationMessage(
        holder: ConversationViewHolder,
        conversationData: ConversationRowInfo,
        chatRowParams: ConstraintLayout.LayoutParams
    ) {
        // Turns on link detection for every pattern type that Linkify supports.
        holder.body.autoLinkMask = (Linkify.ALL)

        val contrastMode = contrastModeHelper.isEnabled()
        val context = holder.itemView.context

        if (isMessageMine(conversationData)) {

            holder.chatRow.setBackground(DrawableLoader.getDrawable(context, R.drawable.shape_chat_bubble_mine)?.apply {
                if (contrastMode) setTint(contrastModeHelper.getColor(ContrastModeColor.Background2, Color.WHITE))
            })

            val textColor = if (contrastMode) contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE) else DrawableLoader.getColor(context, R.color.conversation_light_grey)
            holder.body.setTextColor(textColor)

            chatRowParams.horizontalBias = 1f
            holder.body.setLinkTextColor(if (contrastMode) contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE) else Color.WHITE)
        } else {

            holder.chatRow.setBackground(DrawableLoader.getDrawable(context, R.drawable.shape_chat_bubble_others)?.apply {
                if (contrastMode) setTint(contrastModeHelper.getColor(ContrastModeColor.Background2, Color.WHITE))
            })

            val textColor = if (contrastMode) contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE) else DrawableLoader.getColor(context, R.color.conversation_dark_grey)
            holder.body.setTextColor(textColor)

            chatRowParams.horizontalBias = 0f
            holder.body.setLinkTextColor(if (contrastMode) contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE) else Color.BLACK)
        }
    }

    /**
     * Returns the active event's pid, or an empty string when there is no active event, so that
     * with no event only rows whose fpOwner is also empty count as mine.
     */
    private fun getMyPid(): String {
        var repository: PrireRoRepository? = AppContainer.domainManagerProvider()
        if (!AppContainer.domainManagerProvider().hasActiveEvent()) {
            repository = null
        }
        return repository?.getActiveEvent()?.pid ?: ""
    }

    /**
     * These four call event types count as chat notifications, but themeView checks this only for
     * rows that already have date or system notification text.
     */
    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return data.type == "callstart" || data.type == "callstop" || data.type == "calljoin" || data.type == "callpart"
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean = data.type == "callstart"

    private fun isDateNotification(data: ConversationRowInfo): Boolean = !TextUtils.isEmpty(data.dateNotification)

    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return getMyPid() == data.fpOwner
    }

    /**
     * Date text is checked before system text in both setupViews and themeView, so a row that has
     * both is handled as a date notification.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean = !TextUtils.isEmpty(data.dateNotification) || !TextUtils.isEmpty(data.systemNotification)

    private fun isSystemNotification(data: ConversationRowInfo): Boolean = !TextUtils.isEmpty(data.systemNotification)

    /**
     * Sets the status to IN_PROGRESS before the request is sent, so that binding the same row
     * again no longer sees UNREAD and does not send the request a second time.
     */
    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        conversationData.status = IN_PROGRESS
        markAsRead(conversationData.id, conversationData.conversationId)
    }

    /**
     * Copies the params of the nav document's markMessageAsRead request, adds the read info and
     * version 4, stores them back on the request and runs it. Any exception is logged and
     * swallowed, and the row then stays IN_PROGRESS.
     */
    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {

        val appScriptRequest = navDoc.actions.markMessageAsRead
        val params = appScriptRequest.cloneParams()

        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        appScriptRequest.params = params

        try {
            val appScriptsExecutorProvider = AppContainer.appScriptsExecutorProvider()
            (appScriptsExecutorProvider.executeAppScriptWithCallbacks(appScriptRequest!!))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Replaces the message with the same id, otherwise inserts it before the first newer message.
     */
    fun addMessage(newRowInfo: ConversationRowInfo) {
        // The id is the match key, so a row without an id is dropped.
        if (TextUtils.isEmpty(newRowInfo.id)) return

        val index = list.indexOfFirst { it.id == newRowInfo.id }

        if (index != -1) {

            replaceItem(newRowInfo, index)

        } else {

            // With timestamps [10, 20, 30] a new row at 25 finds index 2 and goes before 30. A new
            // row at 20 also lands before 30, after the existing 20, because the test is strictly
            // greater. If no row is newer, the new row is appended at list.size.
            val firstNewerIndex = list.indexOfFirst { it.timestampSeconds > newRowInfo.timestampSeconds }

            addItem(if (firstNewerIndex != -1) firstNewerIndex else list.size, newRowInfo)
        }
    }

    fun getLastItem(): ConversationRowInfo? {
        return if (isEmpty) null else getItem(lastPosition)
    }

    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    /**
     * Fills the text and the time; previousData decides whether the author header is shown and
     * nextData decides whether the time is visible.
     */
    @SuppressLint("CheckResult")
    fun setupViews(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        previousData: ConversationRowInfo,
        nextData: ConversationRowInfo
    ) {
        if (data.status == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        val isMyMessage = isMessageMine(data)
        // The author header is repeated when the owner changes or when the previous row is a
        // notification.
        val isDifferentAuthor = data.fpOwner != previousData.fpOwner || isNotification(previousData)
        val isNotification = isNotification(data)
        val authorName = participantsPidAndNames[data.fpOwner]

        // Only other people's plain messages whose pid is in the name map get the header; an
        // unknown pid shows just the body.
        if (!isNotification && !isMyMessage && authorName != null) {
            val spannable = SpannableStringBuilder()

            if (isDifferentAuthor) {
                spannable.append(authorName)
                // The bold span covers only the name, and the newline then places the body on the
                // next line.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, authorName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.append("\n")
            }

            spannable.append(data.body)
            conversationViewHolder.body.text = spannable
        } else {
            when {
                isDateNotification(data) -> conversationViewHolder.body.text = data.dateNotification
                isSystemNotification(data) -> conversationViewHolder.body.text = data.systemNotification
                else -> conversationViewHolder.body.text = data.body
            }
        }

        // Notification rows leave the time text untouched; while a message is sending, a
        // translated label is shown in place of its time.
        if (!isNotification) {
            if (!data.sending) {
                conversationViewHolder.time.text = data.time
            } else {
                val sending = AppContainer.userSessionServiceProvider().translate(SENDING_KEY)
                val sendingText = if (sending == SENDING_KEY) AppContainer.userSessionServiceProvider().translate(SENDING_KEY) else sending
                conversationViewHolder.time.text = sendingText
            }
        }

        // With three rows all at "10:01", only the third shows its time, because each of the first
        // two has a next row with the same time; a row that is still sending always shows its
        // label.
        val showTimeOfSending = data.time != nextData.time
        conversationViewHolder.time.setVisible(!isNotification && (showTimeOfSending || data.sending))
    }

    /**
     * Holders are recycled, so compound drawables, margins and the time bias are reset on every
     * bind before the row kind is styled. distinctSpacing only affects call notification rows.
     */
    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(conversationViewHolder, data)
        val directives = rowDirectives

        val bodyParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val chatRowParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        val notificationMargin = g_2.n(16)
        chatRowParams.topMargin = g_2.n(8)
        var defaultMargins = chatRowParams.topMargin

        // Clears any webcam icon left over from a call row that used this holder before.
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        conversationViewHolder.body.setCompoundDrawablePadding(g_2.n(8))

        val timeParams = conversationViewHolder.time.layoutParams
        if (timeParams is ConstraintLayout.LayoutParams) {
            timeParams.horizontalBias = 0f
        }

        // Notification rows start centered with 12sp text.
        if (isNotification(data)) {
            chatRowParams.horizontalBias = .5f
            conversationViewHolder.body.textSize = 12f

            when {
                isChatNotification(data) -> {
                    chatRowParams.topMargin = if (distinctSpacing) notificationMargin else defaultMargins
                    // This resets the centered bias to the ownership bias, so call rows line up on
                    // the same side as their owner's messages.
                    buildConversationMessage(conversationViewHolder, data, chatRowParams)
                    // The white icon goes on the user's own bubble and the black one on others,
                    // matching the link colors set in buildConversationMessage.
                    if (isMessageMine(data)) {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_white,
                            0,
                            0,
                            0
                        )
                    } else {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_black,
                            0,
                            0,
                            0
                        )
                    }
                }
                // Date rows have no bubble and use the larger top margin; the time is also
                // centered, although setupViews hides it for notification rows.
                isDateNotification(data) -> {
                    conversationViewHolder.chatRow.setBackground(null)
                    chatRowParams.topMargin = notificationMargin

                    val tParams = conversationViewHolder.time.layoutParams
                    if (tParams is ConstraintLayout.LayoutParams) {
                        tParams.horizontalBias = 0.5f
                    }
                }
                isSystemNotification(data) -> {
                    conversationViewHolder.body.setTextColor(Color.WHITE)
                    conversationViewHolder.chatRow.setBackground(DrawableLoader.getDrawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification))
                    val body = conversationViewHolder.body
                    val rowService = ViewStyler.themeHelper

                    // Uses the "chat_notifications" section of the row directives when it exists,
                    // and otherwise uses the whole directives.
                    val selectedDirectives = if (directives.has("chat_notifications")) directives.path("chat_notifications") else directives
                    val jsonNode = ViewStyler.resolveThemeNode(selectedDirectives)

                    val selector = jsonNode.path("_selected")
                    val background = body.background
                    val rowService1 = ViewStyler.themeHelper
                    // mutate gives this view its own drawable state before it is recolored; the
                    // cast requires the body background to be a GradientDrawable.
                    if (background != null) {
                        val drawable = body.background.mutate() as GradientDrawable
                        rowService1.setDrawableColor(drawable, jsonNode.path("background_color").asText())
                        body.background = drawable
                    }

                    if (jsonNode.has("font_size")) {
                        val value = ValueConverter.toFloatOrNull(jsonNode.path("font_size").asText())
                        // Font sizes that cannot be parsed or are negative are ignored; valid ones
                        // are applied in dip.
                        if (value != null && value >= 0f) body.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value)
                    }

                    body.typeface = Typeface.DEFAULT

                    if (jsonNode.has("font_color")) {
                        // The normal color comes from the node itself and the selected color from
                        // its "_selected" child.
                        rowService.setTextColors(jsonNode.path("font_color").asText(), selector.path("font_color").asText(), body)
                    }

                    if (jsonNode.has("font_shadow_color")) {
                        rowService.setTextShadow(jsonNode.path("font_shadow_color").asText(), jsonNode.path("font_shadow_offset").asText(), body)
                    }

                    if (jsonNode.has("alignment")) {
                        val gravy = TextGravity.fromDbStrig(jsonNode.path("alignment").asText())
                        // UNDEFINED keeps the gravity the body already has.
                        if (gravy != TextGravity.UNDEFINED) body.gravity = gravy.gravity
                    }

                    run {
                        // Applies only when the body sits in a RelativeLayout. Every
                        // VerticalGravity rule is removed first, so exactly one vertical rule is
                        // left.
                        if (jsonNode.has("alignment_vertical")) {
                            val lp = body.layoutParams
                            if (lp is RelativeLayout.LayoutParams) {
                                val relativeLp = lp

                                for (verticalGravity in VerticalGravity.values()) {
                                    relativeLp.removeRule(verticalGravity.alignmentRule)
                                }

                                val `val` = jsonNode.path("alignment_vertical").asText()
                                val alignmentRule = VerticalGravity.fromDbStrig(`val`)
                                relativeLp.addRule(alignmentRule.alignmentRule)
                                body.layoutParams = relativeLp
                            }
                        }

                    }
                }
                else -> {
                }
            }
        } else {
            // Rows that are not notifications are always styled as ordinary message bubbles.
            buildConversationMessage(conversationViewHolder, data, chatRowParams)
        }

        // Assigning the mutated params back makes the view apply the new margins and biases.
        conversationViewHolder.body.layoutParams = bodyParams
        conversationViewHolder.chatRow.layoutParams = chatRowParams

        // The dimension is converted to pixels and then truncated to an int.
        val maxWidth = getResources(conversationViewHolder).getDimension(R.dimen.message_text_width).toInt()
        conversationViewHolder.body.maxWidth = maxWidth
    }

    /**
     * Builds the read info with the message id under "parent_mail" and the conversation id, then
     * sends it through the app script.
     */
    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {

        @Suppress("SpellCheckingInspection") val appScriptParams = HashMap<String, Any>()
        appScriptParams["parent_mail"] = messageId
        appScriptParams["conversation_id"] = conversationId

        runMarkMessageReadAppScript(appScriptParams)
    }

    /**
     * The first and last rows compare against an empty ConversationRowInfo in place of a missing
     * neighbor.
     */
    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {

        val data = list[position]
        val previousData = if (position != 0) list[position - 1] else ConversationRowInfo()
        val nextData = if (position != lastPosition) list[position + 1] else ConversationRowInfo()

        setupViews(conversationViewHolder, data, previousData, nextData)
        // Unlike the check in setupViews, this one is also true when the current row is itself a
        // notification.
        val isDifferentAuthor = data.fpOwner != previousData.fpOwner || isNotification(data) || isNotification(previousData)
        themeView(conversationViewHolder, data, isDifferentAuthor)
    }

    /**
     * Inflates row_conversation for every row, whatever the Int argument is.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) = ConversationViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.row_conversation, viewGroup, false))

    /**
     * requireViewById throws when the layout lacks one of these ids, so the row layout must
     * contain all three.
     */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout
        val body: TextView
        val time: TextView

        init {
            chatRow = view.requireViewById(R.id.chat_row)
            body = view.requireViewById(R.id.body)
            time = view.requireViewById(R.id.time)
        }
    }

    /**
     * Status values compared against ConversationRowInfo.status to detect unread rows and mark
     * rows in progress.
     */
    companion object {
        private const val IN_PROGRESS = "in_progress"
        val TAG: String = StringTable.lookup(1477)
        private const val UNREAD = "unread"
    }

    /**
     * Translation key for the label shown in place of the time while a message is still sending.
     */
    private val SENDING_KEY = "newmessage_nav.sending"
}
