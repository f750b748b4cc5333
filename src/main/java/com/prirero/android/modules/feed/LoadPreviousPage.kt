/*
 * Fetches the page before the current one by running the block's loadPrevious script, then
 * prepends the returned blocks to the block content.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.services.AppContainer
import timber.log.Timber

suspend fun <C : TopLevelFeedContent, VH : TopLevelFeedBlockCreator.FeedViewHolder> TopLevelFeedBlockCreator<C, VH>.loadPreviousPage() {
    val loadPrevious = (actions as MultipleActionBlockData<*>.Actions)
        .loadPrevious

    // The "page" parameter is set only when blockContent has a previous page number.
    val params = loadPrevious.cloneParams().apply {
        blockContent?.previousPage?.let {
            put("page", it)
        }
    }
    loadPrevious.params = params

    val appScriptsExecutor = AppContainer.appScriptsExecutorProvider()

    // The catch block logs the error and emits nothing, so firstOrNull yields null and the
    // function returns early.
    val feed = appScriptsExecutor.executeAppScriptFlow<List<InlineBlockInfo>>(loadPrevious)
        .catch {
            Timber.e(it)
            isLoading = false
        }.firstOrNull() ?: return

    isLoading = false

    // Inserting at index 0 puts the earlier page's blocks above the existing ones.
    blockContent?.inlineBlocks?.addAll(0, feed)
}
