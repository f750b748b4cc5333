package com.prirero.android.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import feed.blocks.Block

/** The id of the first of the blocks that the list shows on screen; null when none is shown. */
@Composable
fun rememberVisibleBlockId(listState: LazyListState, blocks: List<Block>): State<String?> =
    remember(listState, blocks) {
        derivedStateOf {
            val visibleKeys = listState.layoutInfo.visibleItemsInfo.map { it.key }
            blocks.firstOrNull { it.id in visibleKeys }?.id
        }
    }
