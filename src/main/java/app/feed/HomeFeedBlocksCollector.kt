/*
 * Turns each emitted list of block infos into the view model's UI state. Each info is mapped to a
 * feed block and empty sequences are dropped; the result is added to the current data when
 * isAppending is set, and replaces it otherwise. A CONFIG block may supply the posting action. An
 * empty list, or one ending in a "no-comments" block, gets an empty state; a leading EmptyBlock is
 * announced for accessibility instead. The state is written once at the end, then lastResult is
 * updated for paging.
 */
package app.feed

import accessibility.AccessibilityAnnouncer
import app.services.AppContainer
import com.prirero.android.homefeed.EmptyState
import com.prirero.android.homefeed.HomeFeedViewModel
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.ConfigBlockInfo
import feed.blocks.EmptyBlock
import feed.blocks.EmptyBlockSequence
import feed.blocks.FeedBlockMapper
import kotlinx.coroutines.flow.FlowCollector
import text.StringTable

class HomeFeedBlocksCollector(
    private val viewModel: HomeFeedViewModel,
    private val isAppending: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {

    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        // This is set before any mapping, so the flag is already true if a later step throws.
        viewModel.initialLoadingComplete.set(true)

        val newBlocks = value.map {
            FeedBlockMapper.toFeedBlock(
                it,
                viewModel.session.shouldShowInitials(),
                viewModel.blocks
            )
        }.filterNot { it is EmptyBlockSequence }

        val currentState = viewModel.uiState
        // The old list is copied before adding, so the previous state's list stays unchanged, and
        // null data counts as empty. For example, 3 held blocks plus 2 new ones gives 5.
        val updatedList = if (isAppending) {
            (currentState.data ?: emptyList()).toMutableList().apply { addAll(newBlocks) }
        } else newBlocks

        var updatedState = currentState.copy(
            data = updatedList,
            error = null,
            loading = false,
            refreshing = false,
            emptyState = null
        )

        // Only the first CONFIG info is checked, and only if it is a ConfigBlockInfo. With no
        // match, the composePostAction copied from the current state stays.
        val configBlock = value.find { it.blockType == BlockType.CONFIG } as? ConfigBlockInfo
        val composePostAction =
            configBlock?.embeddedBlockData?.actions?.find { it.getPath() == StringTable.get(43) }

        if (composePostAction != null) {
            updatedState = updatedState.copy(composePostAction = composePostAction)
        }
        val blocks = updatedState.data

        val lastBlock = blocks?.lastOrNull()

        // If lastBlock is null, the nullable equals returns false, so only an empty list or a real
        // "no-comments" id takes this branch.
        if (blocks.isNullOrEmpty() || lastBlock?.id.equals("no-comments")) {
            // the filtered list replaces the state data
            val filteredBlocks = blocks?.filter { !it.id.equals("no-comments") }
            updatedState = updatedState.copy(
                data = filteredBlocks,
                error = null,
                loading = false,
                refreshing = false,
                emptyState = when {
                    (viewModel.navDoc as BlocksListNavDoc).dataSource.params["author_id"] != null -> EmptyState.Authored

                    updatedState.composePostAction != null -> EmptyState.PostingEnabled

                    else -> EmptyState.PostingDisabled
                },
            )
        } else {
            val firstBlock = blocks.firstOrNull()
            if (firstBlock is EmptyBlock) {
                var text = firstBlock.title
                // With a null title, the announced text is a space followed by the subtitle.
                if (firstBlock.id == "no-results") {
                    text = "${text?.plus(". ") ?: ""} ${
                        AppContainer.userSessionServiceProvider().getString(
                            "feed.no_results_search_subtitle"
                        )
                    }"
                }
                text?.let { (AppContainer.accessibilityLazy.value as AccessibilityAnnouncer).announce(it) }
            }
        }

        // The single assignment means observers only see the finished state.
        viewModel.uiState = updatedState
        // Holds the nextPage of the last non-CONFIG info, or null if there is none.
        viewModel.lastResult = value.findLast { it.blockType != BlockType.CONFIG }?.nextPage
    }
}
