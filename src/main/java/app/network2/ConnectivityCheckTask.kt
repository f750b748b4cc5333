/*
 * Runs a background check of the device's connection and records the result in the shared
 * NetworkState. It also stores a changed IP address and tells NetworkUtils when connectivity
 * flips. The onSuccess step runs after doInBackground and reads the two flags that step set. It
 * refreshes the holder's database when the IP changed or the connection was regained.
 */
package app.network2

import android.net.ConnectivityManager
import com.prirero.android.PrireRoApplication
import com.prirero.android.utils.Logger2
import com.prirero.android.utils.RenderValues
import app.i18n.NetworkUtils
import tasks.BackgroundTask
import text.StringTable

internal class ConnectivityCheckTask(
    private val connectionState: NetworkState,
) : BackgroundTask() {

    /**
     * Both flags are written only in doInBackground and read only in onSuccess, so they carry
     * results from the background step to the completion step.
     */
    private var ipChanged = false
    private var connected = false

    override fun doInBackground() {
        val connectivityManager = PrireRoApplication.instance.getSystemService(StringTable.lookup(684)) as ConnectivityManager

        // A missing active network counts as disconnected, so this is false rather than null.
        val connectedNow = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
        val initialConnected = connectionState.connected
        connectionState.connected = connectedNow
        if (connectedNow) {
            val newIp = NetworkUtils.ipAddress
            // The IP is kept on NetworkState's companion, so it is shared by every instance, and
            // the comparison runs only while connected.
            if (NetworkState.ipAddress != newIp) {
                ipChanged = true
                NetworkState.ipAddress = newIp
                connectionState.holder?.apply {
                    RenderValues.registerGlobal(newIp, "ip_address")
                }
            }
        }
        // Only a real change is passed to NetworkUtils.setConnected. For example, connected before
        // and connected now skips the call.
        if (initialConnected != connectedNow) {
            if (connectedNow) {
                connected = true
                connectionState.holder?.apply {

                }
            } else {
                connectionState.holder?.apply {

                }
            }
            NetworkUtils.setConnected(connectedNow)
        }

        Logger2.logVerbose(
            "ConnectivityChangedReceiver",
            (if (connectionState.connected) "Obtained" else "Lost") + " connection to " + NetworkState.ipAddress
        )
    }

    override fun onSuccess() {
        if (ipChanged || connected) {
            connectionState.holder?.apply {
                component.database.refresh(null, false)
            }
        }
    }
}
