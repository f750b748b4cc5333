/*
 * List header block that carries an error built from a message; toString prints it as
 * "Block{error=<message>}".
 */
package app.https

import com.belritra.datacapture.core.internal.module.https.belritra.v_2

internal class ErrorBlock(message: String) : ListHeaderBlock {
    val error: v_2 = v_2(message)
    /**
     * For a wrapped message "timeout" this gives "Block{error=timeout}".
     */
    override fun toString(): String {
        return "Block{" +
                "error=" + error.message +
                '}'
    }
}
