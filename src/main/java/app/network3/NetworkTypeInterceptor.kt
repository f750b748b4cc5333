/*
 * Pairs a cellular-access flag with a ConnectivityMonitor created for each instance, and prints
 * both from toString.
 */
package app.network3

import com.belritra.datacapture.core.internal.module.https.ConnectivityMonitor

class NetworkTypeInterceptor(val allowCellularAccess: Boolean) {
    val connectivity = ConnectivityMonitor()

    override fun toString(): String {
        return "NetworkTypeInterceptor{connectivity=$connectivity, allowCellularAccess=$allowCellularAccess}"
    }
}
