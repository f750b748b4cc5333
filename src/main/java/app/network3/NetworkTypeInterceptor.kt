package app.network3

import com.belritra.datacapture.core.internal.module.https.c_2

/**
 * Each instance creates its own connectivity object when constructed.
 */
class NetworkTypeInterceptor(val allowCellularAccess: Boolean) {
    val connectivity = c_2()

    override fun toString(): String {
        return "NetworkTypeInterceptor{connectivity=$connectivity, allowCellularAccess=$allowCellularAccess}"
    }
}
