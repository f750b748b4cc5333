/*
 * Passes the task's result, possibly null, straight to the callback given at construction.
 */
package pushtoken

import com.google.android.gms.tasks.OnSuccessListener

internal class FcmTokenSuccessListener(private val callback: (String?) -> Unit) : OnSuccessListener<String> {
    override fun onSuccess(result: String?) {
        callback(result)
    }
}
