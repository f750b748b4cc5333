/*
 * Builds an IOException from a StringTable message, passes it to onError with code 401, then sets
 * the shared loading flag to false.
 */
package app.auth

import java.io.IOException
import kotlin.jvm.internal.Ref
import text.StringTable

class SessionExpiredHandler(
    val onError: (IOException, Int) -> Unit,
    val loading: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        onError(IOException(StringTable.get(4196)), 401)
        loading.element = false
    }
}
