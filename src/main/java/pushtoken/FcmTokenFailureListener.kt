/*
 * Resumes the waiting coroutine with an IllegalArgumentException carrying a fixed message whenever
 * the token task fails, in place of the task's own exception.
 */
package pushtoken

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FcmTokenFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
    }
}
