/*
 * Passes onError an IOException with a StringTable message and code 401, then sets loading to
 * false.
 */
package app.auth

import java.io.IOException
import kotlin.jvm.internal.Ref
import text.StringTable

class UnauthorizedHandler(val onError: (IOException, Int) -> Unit, val loading: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        onError(IOException(StringTable.get(4192)), 401)
        loading.element = false
    }
}
