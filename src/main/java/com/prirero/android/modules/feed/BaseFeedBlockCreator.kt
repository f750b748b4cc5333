/*
 * Base for feed blocks that keeps a block's inline child blocks and its actions in step with
 * server notifications, rebuilding children through the subclass's createInnerBlocks. A
 * DocumentReloadReceiver routes insert, remove and update notifications into onNotificationData,
 * then posts one more createInnerBlocks onto the block view's queue; document changes and plain
 * notifies trigger a full reload instead. Updates merge JSON maps into the existing content and
 * actions objects through one shared Jackson mapper, and the block view is set up again only when
 * every merge succeeds. The remaining helpers pick which action list to show, hide empty
 * containers and supply text sizes.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jnj.prirero.events.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.Logger2
import com.prirero.android.utils.ReloadTriggers
import ef.aa_2
import app.reload.DocumentReloadReceiver
import java.io.IOException
import java.util.HashMap

abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /**
     * Called after each insert, after a remove that found its child, and again, posted, after
     * every notification the receiver passes on.
     */
    abstract fun createInnerBlocks()

    // Applies block insert, remove and update notifications to this block's content and actions.
    @Suppress("unchecked_cast")
    internal fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
        when (notificationType) {
            "blocks:insert" -> {
                // Insert applies only when the notification's id matches this block; an entry
                // equal to one already present is not added again, but children are rebuilt either
                // way.
                val blockId = notificationData[aa_2.a(3390)] as String?
                if (id != blockId) return
                val inlineBlock = objectMapper.convertValue(notificationData["block"], InlineBlockInfo::class.java)
                val blocks = blockContent!!.inlineBlocks
                if (!blocks.contains(inlineBlock)) {
                    blockContent!!.inlineBlocks.add(inlineBlock)
                }
                createInnerBlocks()
            }
            "blocks:remove" -> {
                // Unlike insert and update, remove does not check this block's id: the same key is
                // taken as a child id, and children are rebuilt only if a matching entry was
                // removed.
                val childBlockId = notificationData[aa_2.a(3390)] as String?
                blockContent!!.inlineBlocks.find { it.id == childBlockId }?.let {
                    blockContent!!.inlineBlocks.remove(it)
                    createInnerBlocks()
                }
            }
            "blocks:update" -> {
                val blockId = notificationData[aa_2.a(3390)] as String?
                if (id != blockId) return
                // The updates map must be present; a missing value fails with a
                // NullPointerException, and a non-map value fails with a ClassCastException.
                val updates = (notificationData["updates"] as Map<String, Any?>?)!!
                val content = updates["content"] as Map<String, Any?>?
                val actions = updates["actions"] as Map<String, Any?>?

                var allUpdatesApplied = true

                if (content != null) try {
                    val contentJson = objectMapper.writeValueAsBytes(content)
                    // readerForUpdating writes the parsed fields into the existing blockContent
                    // instead of building a new object, so keys absent from the update keep their
                    // current values.
                    objectMapper.readerForUpdating(blockContent).readValue<C>(contentJson)
                } catch (e: IOException) {
                    allUpdatesApplied = false
                    Logger2.logError(this.javaClass.toString(), "Parsing failed onUpdate")
                }
                if (actions != null) try {
                    val contentJson = objectMapper.writeValueAsBytes(actions)
                    objectMapper.readerForUpdating(this.actions).readValue<MultipleActionBlockData<C>.Actions>(contentJson)
                } catch (e: IOException) {
                    allUpdatesApplied = false
                    Logger2.logError(this.javaClass.toString(), "Parsing failed onUpdate")
                }

                // If either merge failed, the view is not set up again, though a merge that did
                // succeed stays applied.
                if (allUpdatesApplied)
                    setupBlockView()
            }
        }
    }

    override val blockReloadReceiver: BaseAppReloadReceiver
        get() = object: DocumentReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // Runs after the current work on the view's message queue, so insert and remove
                // can rebuild children twice, once inline and once here.
                viewHolder.blockView.post(Runnable {
                    createInnerBlocks()
                })
            }

            override fun onNotify() {
                onReloadTriggered()
            }
        }

    override val reloadTriggers: ReloadTriggers
        get() = if (getBlockInfo()!!.reloadOn != null) {
            ReloadTriggers(getBlockInfo()!!.reloadOn)
        } else {
            super.reloadTriggers!!
        }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    internal fun showOrHideActionContainer(actions: List<*>, actionsContainer: ViewGroup) {
        if (isActionListEmpty(actions)) actionsContainer.visibility = View.GONE else actionsContainer.visibility = View.VISIBLE
    }

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return feedActions.rightActions.isNotEmpty()
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return feedToolbarActions.footerActions.isNotEmpty()
    }

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return feedToolbarActions.footerBlock.isNotEmpty()
    }

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return feedActions.leftActions.isNotEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    /**
     * Footer actions take priority over footer block actions, and left actions are the fallback
     * when both are empty, so leftActions must not be null in that case.
     */
    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions
        return if (hasFooterActions(feedToolbarActions)) {
            feedToolbarActions.footerActions
        } else if (hasBlockActions(feedToolbarActions)) {
            feedToolbarActions.footerBlock
        } else {
            multipleBlockDataActions.leftActions!!
        }
    }

    internal fun getFooterToolbarTextSize(context: Context): Float {
        // getDimension returns the dimension converted to pixels using the context's display
        // metrics, as a float.
        return context.resources.getDimension(R.dimen.textSize_14)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.textSize_12)
    }

    companion object {
        /**
         * A single mapper shared by all instances to convert, serialize and merge notification
         * payloads.
         */
        private val objectMapper = JsonMapperProvider.objectMapper()
    }

}
