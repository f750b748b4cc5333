package com.prirero.android.homefeed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsManager

import app.branding.ComposeStateFactory
import app.feed.HomeFeedEventFlows
import app.feed.HomeFeedUiState
import app.feed.NewContentAvailable
import app.flow.FlowMapper
import app.services.AppContainer

import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.DomainManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.JsonMapperProvider

import feed.blocks.Block
import feed.blocks.FeedBlockMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import navigation.NavDocViewModel

/**
 * Keeps the home feed in sync with in-app notification events, each a code plus a data map, by
 * editing the current block list in place or reloading it. Content updates also trigger a reload.
 */
class HomeFeedViewModel(
    val session: DomainManager = AppContainer.domainManagerProvider(),
    val appScriptsExecutor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider(),
    val analyticsManager: AnalyticsManager,
    inAppNotificationsManager: HomeFeedEventFlows = AppContainer.lazyService18.value as HomeFeedEventFlows,
    contentUpdateManager: ContentUpdateManager = AppContainer.contentUpdateManagerProvider(),
    savedStateHandle: SavedStateHandle,
) : NavDocViewModel(savedStateHandle) {

    var loadJob: Job? = null
    var lastResult: Any? = null

    /**
     * Properties declared below this block are initialised after it runs. The handlers here only
     * reach them once an event is collected.
     */
    init {
        val contentUpdateFlow = contentUpdateManager.contentUpdatesFlow

        inAppNotificationsManager.events.onEach { notification ->
            val (code, data) = notification
            // A missing or non-String "target" gives null. Every branch that needs a target then
            // does nothing for this event.
            val target = data["target"] as? String

            when (code) {
                "reload-with" -> {
                    // The event is matched against this screen, but triggers nothing
                    target?.equals((navDoc as BlocksListNavDoc).id)
                }
                "set-loading" -> {
                    // This only applies when the event targets this screen's nav doc. A "value"
                    // that Jackson can't convert to Boolean leaves the state untouched.
                    if (target?.equals((navDoc as BlocksListNavDoc).id) == true) {
                        runCatching {
                            objectMapper.convertValue(data["value"], Boolean::class.java)
                        }.getOrNull()?.let { loading ->
                            uiState = uiState.copy(loading = loading)
                        }
                    }
                }
                "blocks:new-content" -> {
                    // New blocks are appended after the existing ones. A null list starts from
                    // empty, and a NewContentAvailable side effect is added with the
                    // "action_label", or "" when it is absent.
                    if (target?.equals((navDoc as BlocksListNavDoc).id) == true) {
                        (data["blocks"] as? ArrayList<*>)?.let {
                            // If any single block fails to convert, the whole batch is dropped.
                            runCatching {
                                it.map {
                                    objectMapper.convertValue(
                                        it,
                                        BlockInfo::class.java,
                                    )
                                }
                            }.getOrNull()?.let {
                                val blocks = it.map {
                                    FeedBlockMapper.toFeedBlock(
                                        blockInfo = it,
                                        userInitialsEnabled = session.shouldShowInitials(),
                                        appScriptBlocks = this@HomeFeedViewModel.blocks,
                                    )
                                }
                                // This shadows the property to work on one snapshot. The result is
                                // written back through the qualified name below.
                                val uiState = this@HomeFeedViewModel.uiState
                                val feedItems = (uiState.data?.toMutableList() ?: mutableListOf())
                                    .also {
                                        it.addAll(blocks)
                                    }

                                this@HomeFeedViewModel.uiState = uiState.copy(
                                    data = feedItems,
                                    sideEffects = uiState.sideEffects + NewContentAvailable(
                                        label = data["action_label"] as? String ?: "",
                                    ),
                                )
                            }
                        }
                    }
                }
                "blocks:insert" -> {
                    // Returning from onEach skips only this event, and the collection keeps
                    // running.
                    if (target == null) return@onEach

                    // A target equal to this screen's id means a top-level insert. Any other
                    // target names a block or element that receives an inline block.
                    if (target.equals((navDoc as BlocksListNavDoc).id)) {
                        val addTo = data["add_to"] as? String
                        // Any "add_to" other than "bottom", including none, inserts at the top.
                        val shouldAddToBottom = addTo?.equals("bottom") == true

                        data["blocks"]?.let {
                            runCatching {
                                // The single "block" key below is only tried when "blocks" is
                                // absent or fails to convert.
                                objectMapper?.convertValue<List<BlockInfo<*, *>>>(it)
                            }.getOrNull()
                        }?.let { blocks ->

                            val uiState = this@HomeFeedViewModel.uiState
                            // When the list is still null, nothing is inserted and the data stays
                            // null.
                            val feedItems = uiState.data?.toMutableList()?.also {
                                val index = when {
                                    // The insertion index is the list size, so with 5 items the new
                                    // blocks go to index 5, after the item that was last.
                                    shouldAddToBottom -> uiState.data?.size ?: 0
                                    else -> 0
                                }

                                it.addAll(
                                    index,
                                    blocks.map {
                                        FeedBlockMapper.toFeedBlock(
                                            blockInfo = it,
                                            userInitialsEnabled = session.shouldShowInitials(),
                                            appScriptBlocks = this@HomeFeedViewModel.blocks,
                                        )
                                    },
                                )
                            }

                            this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                        } ?: data["block"]?.let {
                            runCatching {
                                objectMapper?.convertValue<BlockInfo<*, *>>(it)
                            }.getOrNull()
                        }?.let { block ->
                            val uiState = this@HomeFeedViewModel.uiState
                            val feedItems = uiState.data?.toMutableList()?.also {
                                val index = when {
                                    shouldAddToBottom -> uiState.data?.size ?: 0
                                    else -> 0
                                }

                                it.add(
                                    index,
                                    FeedBlockMapper.toFeedBlock(
                                        blockInfo = block,
                                        userInitialsEnabled = session.shouldShowInitials(),
                                        appScriptBlocks = blocks,
                                    ),
                                )
                            }
                            this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                        }
                    } else {
                        /*
                            An inlineBlock was added to an existing Element (Inline Action, for example).
                            Therefore, we need to find the parent Block, and then the region where the inline block was added,
                            then add it.
                        */
                        runCatching {
                            objectMapper.convertValue(
                                data["block"],
                                InlineBlockInfo::class.java,
                            )
                        }.getOrNull()?.let { inlineBlock ->
                            // It might happen that we receive an update for an inlined Element, but the inlined Block is actually a Top-Level Block.
                            // Which is the first case below.
                            if(uiState.data.orEmpty().any { it.id == target }){
                                // The request corresponds to updating a Block that exists at the Top Level.
                                uiState.data?.firstOrNull { it.id == target }?.let { parentBlock ->
                                    val uiState = this@HomeFeedViewModel.uiState
                                    val feedItems = uiState.data?.toMutableList()?.also {
                                        // The index comes from indexOf, so the first block equal
                                        // to parentBlock is the one replaced.
                                        it[it.indexOf(parentBlock)] = parentBlock.withInlineElementAdded(
                                            inlineBlock,
                                            elementId = inlineBlock.id,
                                        )
                                    }

                                    this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                                }
                            } else {
                                // The request corresponds to updating a Block that is inlined within another Block.
                                uiState.data.orEmpty().firstOrNull { it.data.any { it.matchesId(target) } }?.let { parentBlock ->
                                    parentBlock.data.firstOrNull { it.matchesId(target) }?.let { block ->
                                        val uiState = this@HomeFeedViewModel.uiState
                                        val feedItems = uiState.data?.toMutableList()?.also {
                                            it[it.indexOf(parentBlock)] = parentBlock.withElementUpdated(
                                                inlineBlock,
                                                elementId = block.id,
                                            )
                                        }

                                        this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                                    }
                                }
                            }
                        }
                    }
                }
                "blocks:remove" -> {
                    if (target == null) return@onEach

                    val uiState = this@HomeFeedViewModel.uiState
                    // This is null when there is no data yet and -1 when no top-level block has
                    // this id.
                    val index = uiState.data?.indexOfFirst { it.id == target }

                    // A null index falls to the else branch, where the list stays null.
                    if (index == -1) {
                        // It might happen that the target is actually an inlined Element within another Block.
                        uiState.data?.firstOrNull { it.data.any { it.matchesId(target) } }?.let { parentBlock ->
                            val feedItems = this@HomeFeedViewModel.uiState.data?.toMutableList()?.also {
                                it[it.indexOf(parentBlock)] = parentBlock.withElementRemoved(target)
                            }

                            this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                        }
                    } else {
                        val mutable = uiState.data?.toMutableList()?.also {
                            index?.let(it::removeAt)
                        }
                        this@HomeFeedViewModel.uiState = uiState.copy(data = mutable)
                    }
                }

                "blocks:update" -> {
                    // The update goes to the first block that either has the target id or contains
                    // an element matching it.
                    if (target == null) return@onEach

                    // It might happen that the target is actually an inlined Element within another Block.
                    uiState.data?.firstOrNull { block ->
                        (block.id == target || block.data.any { it.matchesId(target) })
                    }?.let { parentBlock ->
                        (data["updates"] as? Map<*, *>)?.let { updates ->
                            val contentUpdates = updates["content"] as? Map<*, *>
                            // Either update map is null when it is missing or not a map, and
                            // withUpdatedContent receives it as null.
                            val actionsUpdates = updates["actions"] as? Map<*, *>

                            val uiState = this@HomeFeedViewModel.uiState
                            val feedItems = uiState.data?.toMutableList()?.also {
                                it[it.indexOf(parentBlock)] = parentBlock.withContentAndActionsUpdated(
                                    target,
                                    content = contentUpdates as Map<String, Any?>?,
                                    actions = actionsUpdates as Map<String, Any?>?,
                                    objectMapper = objectMapper,
                                )
                            }

                            this@HomeFeedViewModel.uiState = uiState.copy(data = feedItems)
                        }
                    }
                }

                else -> {
                    // Other codes reload the feed only when the data source lists them as a reload
                    // trigger.
                    val triggers = (navDoc as BlocksListNavDoc).dataSource.reloadTriggers

                    if (code in triggers.fpTypes || code in triggers.docIds || code in triggers.timersAndInAppNotices) {
                        // Restore the `page` param to the page this screen was created with
                        (navDoc as BlocksListNavDoc).dataSource.params["page"] = currentPage
                        // Unlike the content-update path, this reload does not call startLoading
                        // first.
                        loadData(isHome = false)
                    }
                }
            }
        }.launchIn(viewModelScope)

        // Refresh data when a document where those results are coming has changed
        FlowMapper(contentUpdateFlow, 9)
            .onEach {

                // Restore the `page` param to the page this screen was created with
                (navDoc as BlocksListNavDoc).dataSource.params["page"] = currentPage

                (navDoc as BlocksListNavDoc).dataSource.params.remove("search")

                // The loading state is set before the reload is launched.
                uiState = uiState.startLoading()
                loadData(isHome = false)
            }
            .launchIn(viewModelScope)
    }

    // The `page` param of the data source as it was when this screen was created
    private val currentPage: Any? = (navDoc as BlocksListNavDoc).dataSource?.params?.get("page")

    /**
     * This mapper converts the untyped event payloads into block models.
     */
    private val objectMapper = JsonMapperProvider.create()

    var uiState: HomeFeedUiState by ComposeStateFactory.createState(
        HomeFeedUiState(
            data = null,
            error = null,
            loading = false,
            refreshing = false,
            swipeEnabled = true,
            parallaxHeader = null,
            avatarUrl = null,
            initials = null,
            shouldShowUserInitials = session.shouldShowInitials(),
            sideEffects = emptyList(),
            blockedUsers = emptyList(),
            composePostAction = null,
            emptyState = null,
            isSearchMode = false,
        ),
    )

    // Handed to the block mapper along with every converted block
    val blocks: List<Block> = emptyList()

    /**
     * loadJob holds only the most recently launched load.
     */
    /** Starts this screen's first load unless it has completed or is running. */
    fun initLoading() {
        if (initialLoadingComplete.get() || loadJob?.isActive == true) return
        uiState = uiState.startLoading()
        // The feed's banner is kept for the offline home, and posts of blocked authors follow the stored list.
        viewModelScope.launch {
            updateParallaxImage()
            observeBlockedUsers()
        }
        loadData(isHome = (navDoc as BlocksListNavDoc).id == "nav_home_feed")
    }

    fun loadData(isHome: Boolean) {
        loadJob = viewModelScope.launch {
            loadBlocks(isHome = isHome)
        }
    }

    /** Pull to refresh: reloads the first page, keeping any search, while the indicator shows. */
    fun refresh() {
        (navDoc as BlocksListNavDoc).dataSource.params["page"] = currentPage
        uiState = uiState.copy(refreshing = true)
        loadJob = viewModelScope.launch {
            loadBlocks(isHome = false)
            // A failed load is swallowed by loadBlocks, so the indicator is cleared here too.
            uiState = uiState.copy(refreshing = false)
        }
    }

    /**
     * A null script does nothing.
     */
    fun executeAppScript(blockId: String, elementId: String, appScript: AppScriptInfo?) {
        appScript ?: return

        viewModelScope.launch {
            runAppScript(
                appScript,
                blockId,
                elementId,
            )
        }
    }

    fun search(value: String, shouldDeletePreviousContent: Boolean) {
        // Update the `search` param with the new value
        (navDoc as BlocksListNavDoc).dataSource.params["search"] = value

        // Restore the `page` param to the page this screen was created with
        (navDoc as BlocksListNavDoc).dataSource.params["page"] = currentPage

        // With deletion, startLoading is applied. Without deletion, only the loading flag is set
        // and the other state is kept.
        uiState = when {
            shouldDeletePreviousContent -> uiState.startLoading()
            else -> uiState.copy(loading = true)
        }

        // Swipe is enabled while a search is active, as on the normal feed.
        uiState = uiState.copy(swipeEnabled = true)

        loadData(isHome = false)
    }

    fun onClearSearch() {
        val query = (navDoc as BlocksListNavDoc).dataSource?.params?.get("search") as? String

        // With no stored query or an empty one, clearing is a no-op and no reload is launched.
        if (query.isNullOrEmpty()) {
            return
        }

        // Restore the `page` param to the page this screen was created with
        (navDoc as BlocksListNavDoc).dataSource.params["page"] = currentPage

        (navDoc as BlocksListNavDoc).dataSource.params.remove("search")

        uiState = uiState.startLoading()
        uiState = uiState.copy(swipeEnabled = true)

        loadData(isHome = false)
    }
}
