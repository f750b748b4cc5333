/*
 * Turns each activation-code network result into a LiveData of activation states.
 * ActivationInfoObserver applies it through switchMap to the public-app activation call, so
 * whichever LiveData this returns becomes the active state source.
 */
package com.prirero.android.activation.activationpage.presentation

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import timber.log.Timber

/**
 * Success writes result.data to activationCode and then sets ACTIVATE on events. Error and Loading
 * return liveState instead.
 */
class ActivationStateObserver(private val viewModel: ActivationViewModel) :
    (NetworkResult<String>) -> LiveData<ActivationViewModel.ActivationState> {
    override fun invoke(result: NetworkResult<String>): LiveData<ActivationViewModel.ActivationState> =
        when (result) {
            is NetworkResult.Success -> {
                // The code is posted before ACTIVATE, and both posts run in order on the main
                // thread, so an observer reacting to ACTIVATE can already read the code.
                viewModel.activationCode.postValue(result.data)
                val state = viewModel.events
                state.postValue(ActivationViewModel.ActivationState.ACTIVATE)
                state
            }
            is NetworkResult.Error -> {
                val state = viewModel.liveState
                state.postValue(ActivationViewModel.ActivationState.FAILED)
                Timber.e(result.exception)
                state
            }
            is NetworkResult.Loading -> {
                val state = viewModel.liveState
                Timber.i("loading activation code...")
                state
            }
        }
}
