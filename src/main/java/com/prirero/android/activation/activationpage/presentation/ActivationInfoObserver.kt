/*
 * Turns each activation-info network result into the LiveData of activation states the view model
 * exposes. On success it either chains into the public-app activation call, whose results
 * ActivationStateObserver maps through switchMap, or posts FAILED to events. Errors post FAILED to
 * liveState, and loading returns liveState untouched.
 */
package com.prirero.android.activation.activationpage.presentation

import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo

import com.prirero.android.models.result.NetworkResult

import timber.log.Timber

class ActivationInfoObserver(private val viewModel: ActivationViewModel) :
    (NetworkResult<ActivationInfo>) -> LiveData<ActivationViewModel.ActivationState> {
    override fun invoke(result: NetworkResult<ActivationInfo>): LiveData<ActivationViewModel.ActivationState> =
        when (result) {
            is NetworkResult.Success -> {
                // The flag is read once, when the Success result arrives, so a later change does
                // not re-route a result already handled.
                if (viewModel.activationDataModel.canActivateWithPublicApp.value) {
                    viewModel.activationDataModel.activateViaPublicApp().switchMap(ActivationStateObserver(viewModel))
                } else {
                    val state = viewModel.events
                    // postValue delivers on the main thread later, so observers see FAILED only
                    // after this LiveData has been returned and observed.
                    state.postValue(ActivationViewModel.ActivationState.FAILED)
                    state
                }
            }
            is NetworkResult.Error -> {
                val state = viewModel.liveState
                state.postValue(ActivationViewModel.ActivationState.FAILED)
                Timber.e(result.exception)
                state
            }
            is NetworkResult.Loading -> {
                val state = viewModel.liveState
                Timber.i("loading activation info...")
                state
            }
        }
}
