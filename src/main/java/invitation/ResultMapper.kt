/*
 * Function object whose int picks the mapping. With 0 it pairs the stored listener with the
 * incoming NetworkResult for RevokeInvitationObserver; with any other value it resumes the stored
 * continuation with the incoming string and returns Unit.
 */
package invitation

import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.Continuation

class ResultMapper(
    val revokeInvitation: Any?,
    val errorHandler: Int
) : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? =
        when(errorHandler) {
            0 -> Pair(revokeInvitation as RevokeInvitationListener?, p1 as NetworkResult<*>)
            else -> (revokeInvitation as Continuation<String>).resumeWith(Result.success(p1 as String))
        }

}
