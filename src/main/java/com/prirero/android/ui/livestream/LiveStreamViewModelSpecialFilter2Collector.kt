package com.prirero.android.ui.livestream

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are true.
 */
class LiveStreamViewModelSpecialFilter2Collector<T>(
  private val collector: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Throws if a value is not a Boolean; false values are dropped.
    if (value as Boolean) collector.emit(value)
  }
}
