/*
 * Observes one of four LiveData results for ActivationPagePresenter, and kind says how to read
 * each value. Kind 0 reports password recovery. Kind 1 caches and shows a password strength score.
 * Kind 2 stores activation info and starts activation when online. Any other kind treats the value
 * as an activation code to activate. Loading states are only logged. Errors are logged and, except
 * for the strength check, reported to the presenter.
 */
package com.prirero.android.activation.activationpage.presentation

import androidx.lifecycle.Observer
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import timber.log.Timber
import app.i18n.NetworkUtils

/**
 * kind must match the LiveData this observer is attached to. The casts below check only the outer
 * type, NetworkResult or Pair, so a wrong type argument shows up later, when data is read.
 */
class ResultObserver(val presenter: ActivationPagePresenter, val kind: Int) :
    Observer<Any> {
    override fun onChanged(value: Any?) {

                when (kind) {
                    0 -> {
                        val results = value as NetworkResult<DsAccountLoginPasswordRecoveryResponse>
                        when (results) {
                            is NetworkResult.Loading -> Timber.e("reset password...")
                            is NetworkResult.Success -> {
                                // ok must be exactly true; false and null both count as failure.
                                if (results.data.ok == true) presenter.onPasswordResetSuccess()
                                else presenter.onPasswordResetFailure()
                            }
                            is NetworkResult.Error -> {
                                Timber.c(results.exception)
                                presenter.onPasswordResetFailure()
                            }
                        }
                    }

                    1 -> {
                        // The value pairs the checked password with its result, so the score can
                        // be cached under that password.
                        val (password, results) = value as Pair<String, NetworkResult<DsAccountLoginPasswordCheckResponse>>
                        when (results) {
                            is NetworkResult.Loading -> Timber.e("checking password strength...")
                            is NetworkResult.Success -> {
                                // A success is expected to carry a score, and !! throws when it is
                                // null. The fragment clears these cached entries in onDestroyView.
                                val knownScore = results.data.score!!
                                presenter.passwordScores[password] = knownScore
                                presenter.showPasswordStrength(knownScore)
                            }
                            is NetworkResult.Error -> Timber.c(results.exception)
                        }
                    }

                    2 -> {
                        val results = value as NetworkResult<ActivationInfo>
                        when (results) {
                            is NetworkResult.Loading -> Timber.e("loading activation...")
                            is NetworkResult.Success -> {
                                val info = results.data
                                // Stored on the companion before the online check, so it is kept
                                // even when the offline branch shows the failure texts instead of
                                // activating.
                                ActivationPagePresenter.activationInfo = info
                                if (NetworkUtils.isOnline()) presenter.startActivation()
                                else {
                                    // When offline, the progress bar is hidden and the
                                    // welcome-fail title, text and button label are shown, each
                                    // translated from its key.
                                    Timber.h("No Internet connection")
                                    presenter.view.hideProgressBar()
                                    presenter.view.displayTitleText(
                                        presenter.translate("activation.welcome_screen.welcome_fail_title")
                                    )
                                    presenter.view.displayDescriptionText(
                                        presenter.translate("activation.welcome_screen.welcome_fail_text")
                                    )
                                    presenter.view.displayButtonText(

                                        presenter.translate("activation.welcome_screen.welcome_fail_button")
                                    )
                                }
                            }
                            is NetworkResult.Error -> {
                                Timber.c(results.exception)
                                results.exception.message
                                presenter.showActivationError()
                            }
                        }
                    }

                    else -> {
                        // Reached for every kind other than 0, 1 and 2, for example 3; a
                        // successful result carries the code passed to activateByCode.
                        val results = value as NetworkResult<String>

                        when (results) {
                            is NetworkResult.Loading -> Timber.e("loading activation code...")
                            is NetworkResult.Success -> presenter.activateByCode(results.data)
                            is NetworkResult.Error -> {
                                Timber.c(results.exception)
                                presenter.showActivationError()
                            }
                        }
                    }
                }
            }
        }
