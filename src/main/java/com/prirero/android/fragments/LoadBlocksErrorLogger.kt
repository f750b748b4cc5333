/*
 * Logs a block-loading error through Timber and emits nothing.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<List<BlockInfo<*, *>?>>.logLoadBlocksError(error: Throwable) {
        Timber.e(error)
    }
