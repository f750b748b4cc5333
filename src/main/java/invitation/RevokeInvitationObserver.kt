/*
 * Observer expecting a Pair of listener and NetworkResult, as ResultMapper builds in mode 0.
 * Success calls onRevokeSuccess, an error is logged and its HTTP code passed to onRevokeError, and
 * loading is only logged. A null listener is skipped, and any value that is not a Pair throws
 * ClassCastException.
 */
package invitation

import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult
import timber.log.Timber

class RevokeInvitationObserver : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val pair = value as Pair<*, *>
        val revokeInvitation = (pair.first as RevokeInvitationListener?)
        when (val result = pair.second as NetworkResult<*>) {
            is NetworkResult.Success -> { revokeInvitation?.onRevokeSuccess() }
            is NetworkResult.Error -> {
                Timber.e(result.exception)
                revokeInvitation?.onRevokeError(result.httpCode)
            }
            is NetworkResult.Loading -> { Timber.i("revoking invitation token...")}
        }
    }
}
