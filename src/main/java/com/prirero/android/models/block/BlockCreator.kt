package com.prirero.android.models.block

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import app.branding.ContrastModeColors
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.delayed.DelayedSimpleReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.services.AppContainer
import text.StringTable
import app.i18n.TemplateRenderer
import app.i18n.ViewStyler
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/**
 * Abstract class that creates a Block View, given the block info.
 *
 * Concrete block classes extend BlockCreator and use their viewHolder to finish setting up their view with content.
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    private var blockInfo: BlockInfo<C, A>? = null
    /**
     * Reading this before createNewBlockView or withViewHolder throws.
     */
    lateinit var viewHolder: H

    /** This lock is used when lazy-loading data initially.  */
    private var lazyDataLoadingLatch: CountDownLatch? = null
    private var loadedBlockData: BlockData<C, A>? = null

    @JvmField
    protected var elevated = false

    /**
     * Theme directives from the app's theme management.  Used to override block theme specific theme directives.
     */
    @JvmField
    protected var navThemeDirectives: JsonNode? = null

    var renderValues: RenderValues = RenderValues()
        private set

    private var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Embedded data always wins. Otherwise lazily loaded data is used, which throws if loading
     * never started or has not finished yet.
     */
    open val blockData: BlockData<C, A>
        get() = blockInfo!!.embeddedBlockData ?: lazyBlockData!!

    val actions: A
        get() = blockData.actions

    val blockContent: C
        get() = blockData.content

    private val blockType: BlockType
        get() = blockInfo!!.blockType

    val themeHelper: ThemeHelper
        get() = Companion.themeHelper

    val blockDirectives: JsonNode
        get() = themeHelper.defaultTheme.getBlock(blockType, navThemeDirectives, blockThemeOverrideDirectives)

    /**
     * MissingNode stands in for an absent block theme so theme lookup gets no overrides.
     */
    private val blockThemeOverrideDirectives: JsonNode
        get() = blockData?.takeIf { it.blockTheme != null }?.blockTheme ?: MissingNode.getInstance()

    private val lazyBlockData: BlockData<C, A>?
        get() {
            // backstop, blockdata should have been initialized when arriving here
            if (lazyDataLoadingLatch == null) {
                throw RuntimeException("Lazy data loading was never started")
            }

            //it would be a bug if we got here without having fixed initBlockData
            return loadedBlockData
        }

    val id: String
        get() = blockInfo!!.id

    open val blockReloadReceiver: BaseAppReloadReceiver
        get() = object : DelayedSimpleReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }

    /**
     * Without a data source an empty ReloadTriggers is used.
     */
    open val reloadTriggers: ReloadTriggers?
        get() = if (blockInfo!!.dataSource != null) blockInfo!!.dataSource.reloadTriggers else ReloadTriggers()

    val uiInfo: BlockInfo.UiInfo?
        get() = blockInfo?.uiInfo

    val viewHeight: BlockInfo.UiInfo.Height
        get() = uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE

    val blockInputKey: String?
        get() = blockInfo!!.blockInputKey

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    val blockInputValue: Any?
        get() = viewHolder.inputValue

    fun initInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>?) {
        this.blockInfo = blockInfo
    }

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    /**
     * Only the info is replaced. Already loaded lazy data and the loading latch are kept.
     */
    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    /**
     * Tells if this creator was made from the given block info
     *
     * @param blockInfo
     * @return true if blockInfo is equal to that of this creator
     */
    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        return this.blockInfo == blockInfo
    }

    /**
     * @return true if the block view has the single block height
     */
    open fun isSingleHeightBlock(): Boolean {
        // This is an exact float comparison against the pixel dimension. An unmeasured view has
        // height 0, so it returns false.
        return (viewHolder.blockView.height.toFloat() == viewHolder.blockView.context.resources.getDimension(R.dimen.block_height))
    }

    fun newRv() {
        // Without a data source, normal RenderValues are used.
        renderValues = if (blockInfo!!.dataSource?.shouldRenderResponse() == false) DoNotRenderValues.INSTANCE
        else RenderValues()
    }

    @JvmOverloads
    fun createNewBlockView(blocksContainer: ViewGroup, viewId: Int, forceElevate: Boolean? = null): BlockCreator<C, A, H> {
        val viewTypeAtBlockPosition = blockInfo!!.blockType.viewType
        if (forceElevate != null)
            elevated = forceElevate
        else {
            elevated = blockInfo!!.blockType.isDefaultElevation
            // Any missing embedded data or theme, or a missing "card" key, ends here and keeps the
            // block type's default elevation.
            try {
                if (blockInfo!!.embeddedBlockData!!.blockTheme!!.has("card"))
                    elevated = blockInfo!!.embeddedBlockData!!.blockTheme!!.get("card").asBoolean()
            } catch (_: Exception) {
            }
        }
        // The elevation has to be settled before this call because it is passed into the view
        // holder.
        viewHolder = BlockType.fromViewType(viewTypeAtBlockPosition).createBlockViewHolder(blocksContainer, elevated) as H
        viewHolder.blockView.id = viewId
        return this
    }

    fun reSetupBlockView(): BlockCreator<C, A, H> {
        return setupBlockView()
    }

    /**
     * This method can be used by implementers to style the view with css from theme directive.
     */
    open fun themeBlockView(): BlockCreator<C, A, H> {
        val blockDirectives = blockDirectives
        viewHolder.titleView?.let { ViewStyler.applyTextStyle("title",
            it, blockDirectives, ContrastModeColors.forBlockType(blockType).get("title")) }
        ViewStyler.applyBackgroundStyle("", viewHolder.blockView, blockDirectives, ContrastModeColors.forBlockType(blockType).get("background"))
        return this
    }

    /**
     * This method can be used by implementers to theme the view again when the app re-paints itself i.e., on switching themes manually.
     * By default it applies the theme again; implementers may override it to call setupBlockView again or perform any other actions to
     * repaint the view as needed.
     */
    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }

    /**
     * Register a receiver that reloads the block's data on its reload triggers
     *
     * @return this creator
     */
    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        // The getter builds a new receiver on each read. Keeping this instance is what lets it be
        // unregistered later.
        updateReceiver = blockReloadReceiver
        broadcast.BroadcastManager.getInstance(PrireRoApplication.instance.getAppContext())
            .registerReceiver(updateReceiver!!, AppReloadFilter(reloadTriggers))
        return this
    }

    open fun unregisterFromChanges() {
        // Does nothing if triggers were never registered. The reference is kept, so a second call
        // unregisters the same receiver again.
        updateReceiver?.let {
            broadcast.BroadcastManager.getInstance(PrireRoApplication.instance.getAppContext()).unregisterReceiver(it)
        }
    }

    /**
     * Create and setup block's OnClickListener, Gesture Detector or etc...
     */
    abstract fun setupActions(): BlockCreator<C, A, H>

    /**
     * Set up BlockView with textual info.
     * Don't set up any listeners or any other type of action here.
     */
    open fun setupBlockView(): BlockCreator<C, A, H> {
        // Render values are refreshed first so the title is rendered for the current data source.
        // Actions are wired after the text is set.
        newRv()
        viewHolder.titleView?.text = optionalRender(blockContent.titleText)
        setupActions()
        return this
    }

    open fun onReloadTriggered() {
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                // Theming is applied again because setupBlockView does not theme the view.
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    open fun onBlockHidden() {}

    open fun onBlockVisible() {}

    /**
     * Do not apply the Android ripple effect to this block.
     */
    open fun removeBlockClickFeedback() {}

    /**
     * Return any data that this block/block.view needs/wants to restore itself.
     */
    open fun getBundleToRestore(): Bundle? {
        return null
    }

    open fun restoreFromBundle(bundle: Bundle) {}

    /**
     * Set view id to given value.
     */
    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    fun withNavThemeDirectives(
        navThemeDirectives: JsonNode?
    ): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /**
     * Compares if both Objects are blocks of the same class, with the same blockinfo, content and actions
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BlockCreator<*, *, *>
        // blockContent and actions read blockData, so comparing or hashing a creator whose data is
        // not available throws.
        return blockInfo == other.blockInfo &&
                blockContent == other.blockContent &&
                actions == other.actions
    }

    override fun hashCode(): Int {
        // TODO better hashcode function
        return Arrays.hashCode(arrayOf<Any?>(blockInfo, blockContent, actions))
    }

    /**
     * Lazy load any data that the block may require to render itself.
     *
     * Must call [.initBlockData] when the data is available.
     */
    fun loadLazyBlockData(listener: BlockDataLoadedListener) {
        //prevent accidentally loading data again
        if (lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == 1L) return
        // A new latch is made only when none exists or the last load counted down. While its count
        // is still 1, later calls return above without calling the listener.
        lazyDataLoadingLatch = CountDownLatch(1)

        // if the block data comes embedded in the blockinfo object
        if (blockInfo!!.embeddedBlockData != null) {
            // With embedded data this latch is never counted down, so every later call to this
            // method returns early and never calls the listener again.
            listener.onBlockDataLoaded()
            return
        }

        //post anything that needs to be done off the UI Thread
        AppContainer.scope.launch {
            val info = blockInfo ?: return@launch lazyDataLoadingLatch!!.countDown()
            // a failed load ends without data
            val data = info.sourceLoader?.load<BlockData<C, A>>()?.catch { }?.firstOrNull()
            // Counting down first lets a later reload start a new load.
            lazyDataLoadingLatch!!.countDown()
            data?.let {
                initBlockData(it)
                listener.onBlockDataLoaded()
            }
        }
    }

    private fun initBlockData(blockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        return if (blockData == null) throw RuntimeException("Null lazy block data for id: $id")
        else also { loadedBlockData = blockData }
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String) = TemplateRenderer.renderTemplate(renderValues, templateToRenderWithDsResult)

    fun optionalRender(templateToRenderWithDsResult: String): String {
        // When the data source says not to render, the raw template text is shown unchanged.
        if (blockInfo!!.dataSource?.shouldRenderResponse() == false) return templateToRenderWithDsResult
        return obligatoryRender(templateToRenderWithDsResult)
    }

    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        val params = viewHolder.blockView.layoutParams as ViewGroup.MarginLayoutParams
        val sideMargin = viewHolder.blockView.context.resources.getDimension(R.dimen.cardview_margin).toInt()
        // Banner images change only the bottom margin and keep their other margins.
        if (blockType == BlockType.BANNER_IMAGE) params.bottomMargin = sideMargin / 2
        else params.setMargins(sideMargin, sideMargin / 2, sideMargin, sideMargin / 2)
        if (viewHeight != BlockInfo.UiInfo.Height.SINGLE) {
            val heightMultiplier = viewHeight.heightMultiplier
            // The result covers the stacked blocks plus the gaps between them. For example, a
            // height of 100, a margin of 16 and a multiplier of 2 give 100*2 + 16*1 = 216. An odd
            // margin loses a pixel, so 15 becomes 14 per gap.
            params.height = params.height * heightMultiplier + (sideMargin / 2 * 2) * (heightMultiplier - 1)
        }

        return this
    }

    fun validate() {}

    open class BlockViewHolder(
        blockView: ViewGroup
    ) : RecyclerView.ViewHolder(blockView) {
        @JvmField
        val titleView: TextView? = blockView.findViewById<TextView>(getBlockTitleId())

        //corresponding blockcreator of the blockview.
        var blockCreator: BlockCreator<*, *, *>? = null

        open val inputValue: Any? = null

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        open fun getBlockTitleId(): Int = R.id.block_title

        private fun setBlockViewId(id: Int) {
            blockView.id = id
        }

        fun onViewRecycled() {

        }
    }

    interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    companion object {
        @JvmField
        protected val TAG = StringTable.get(1151)
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1

        val themeHelper: ThemeHelper = ThemeHelper.getInstance()

        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityActionCompat.ACTION_CLICK)
            }
        }
    }
}
