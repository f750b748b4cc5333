/*
 * Adapts a LogStore into a (String) -> Unit function that forwards each message to its storeLog.
 */
package com.belritra.datacapture.core.internal.module.init

internal class StoreLogReferenceC(
    private val receiver: logging.LogStore
) : (String) -> Unit {

    override fun invoke(message: String) {
        receiver.storeLog(message)
    }
}
