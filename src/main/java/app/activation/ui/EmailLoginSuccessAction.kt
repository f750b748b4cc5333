/*
 * Turns a presenter and a kind into a click callback that either dispatches an event to the
 * presenter's view or resends the activation request after a connectivity check. The return type
 * Any lets one class serve both as a Unit action and as the builder of an AccountResultObserver.
 */
package app.activation.ui

import androidx.camera.camera2.internal.AccountResultObserver
import activation.callbacks.ResponseCallback
import app.i18n.NetworkUtils
import com.prirero.android.activation.activationpage.presentation.ActivationPageConstants
import com.prirero.android.activation.activationpage.presentation.ActivationPageView
import com.prirero.android.activation.activationpage.presentation.ShowNoInternetDialog
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessView

/**
 * kind 0 opens the mail app and kind 1 sends the request again. Any other kind returns AccountResultObserver built
 * with this presenter.
 */
class EmailLoginSuccessAction(val presenter1: ActivationEmailSuccessPresenter, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The presenter's view must implement ActivationEmailSuccessView here; otherwise
                // the cast throws ClassCastException.
                val q = this.presenter1.view as ActivationEmailSuccessView
                q.handleEvent(OpenEmailApp.INSTANCE)
                return Unit
            }
            1 -> {
                val p = this.presenter1
                // When offline, no request is sent; only the no-internet dialog event is raised.
                if (NetworkUtils.isConnected()) {
                    val v = p.view as ActivationPageView
                    // Any no-internet dialog still showing is hidden before the retry starts.
                    v.hideNoInternetDialog()
                    // A password-recovery flow resends through recoverPassword with the stored
                    // e-mail and options. Otherwise ResponseCallback kind 1 runs the default
                    // request for the same e-mail.
                    if (p.isRecoverPassword) p.recoverPassword(p.userEmail, p.recoveryOptions)
                    else ResponseCallback(p, 1).execute(p.userEmail, ActivationPageConstants.DEFAULT_REQUEST)
                } else {
                    val n = p.view as ActivationPageView
                    n.handleEvent(ShowNoInternetDialog.INSTANCE)
                }
                return Unit
            }
            else -> return AccountResultObserver(this.presenter1, 5)
        }
    }
}
