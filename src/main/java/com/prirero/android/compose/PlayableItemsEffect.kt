/*
 * A composable helper that keeps one MutableState of an item id across recompositions, starting at
 * null, and returns it to the caller. On each composition it clears the state when the player
 * controller reports a reset request. It also collects the ids of blocks that hold a video. A
 * LaunchedEffect turns a TitleComputer built from the list state, that state and those ids into a
 * snapshot flow, drops repeated values and hands each new one to an ItemIdCollector that holds the
 * same state.
 */
package com.prirero.android.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

import feed.blocks.Block

import collectors.ItemIdCollector

import app.feed.elements.FeedCard
import content.Message

import app.ui.compose.TitleComputer

import app.network.interceptor.AppHelpers

import kotlinx.coroutines.flow.distinctUntilChanged

object PlayableItemsEffect {

    @JvmStatic
    @Composable
    fun rememberFirstPlayableVisibleVideoItemId(
        lazyListState: LazyListState,
        data: List<Block>,
    ): MutableState<String?> {

        val firstVideoItemId: MutableState<String?> = remember { mutableStateOf(null) }

        // Clear the current item whenever the player controller asks for a reset
        if (AppHelpers.getPlayerController().resetRequested) {
            // This runs on every recomposition, and the reset flag is only read here, never
            // cleared.
            firstVideoItemId.value = null
        }

        // Ids of the blocks holding at least one message or card with a video
        val playableIds = data.filter {
            // A block counts if any item is a Message with a non-empty videoUrl or a FeedCard with
            // a non-empty videoId. For example, a block holding one FeedCard with videoId "v1" is
            // kept, while a block of other item types is dropped, since as? gives null and null
            // counts as empty.
            it.data.any { source ->
                !(source as? Message)?.videoUrl.isNullOrEmpty() || !(source as? FeedCard)?.videoId.isNullOrEmpty()
            }
        }.map { it.id }

        val allItems = data
        // The effect restarts only when lazyListState or the data list changes. It keeps the
        // playableIds captured at launch, which were computed from that same data.
        LaunchedEffect(lazyListState, allItems) {
            snapshotFlow(
                TitleComputer(
                    state = lazyListState,
                    firstVideoItemId = firstVideoItemId,
                    playableIds = playableIds
                ),
            )
                .distinctUntilChanged()
                .collect(
                    ItemIdCollector(firstVideoItemId, 5),
                )
        }

        return firstVideoItemId
    }
}
