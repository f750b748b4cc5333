package com.prirero.android.ui.livestream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the upstream values that are true.
 */
class LiveStreamViewModelSpecialFilter2(
  private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each call collects upstream afresh, wrapping the given collector so only true values arrive.
    upstream.collect(LiveStreamViewModelSpecialFilter2Collector(collector))
  }
}
