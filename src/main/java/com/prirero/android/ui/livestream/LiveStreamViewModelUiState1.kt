/*
 * Wraps the view model's poll check as a suspend function of two repository objects that returns
 * one of that type.
 */
package com.prirero.android.ui.livestream

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject

/**
 * Adapts [LiveStreamViewModel.checkIfIsNewPoll] to a suspend function.
 */
private class LiveStreamViewModelUiState1(
  private val viewModel: LiveStreamViewModel,
) : suspend (LiveStreamRepositoryObject, LiveStreamRepositoryObject) -> LiveStreamRepositoryObject {
  /**
   * Passes both arguments in the same order, first then second, and returns whatever the view
   * model's check gives back.
   */
  override suspend operator fun invoke(first: LiveStreamRepositoryObject, second:
      LiveStreamRepositoryObject) = viewModel.checkIfIsNewPoll(first, second)
}
