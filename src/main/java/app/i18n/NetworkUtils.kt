package app.i18n

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prirero.android.PrireRoApplication
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network state, read from the ConnectivityManager. */
object NetworkUtils {
    /** Cached result of a first probe; callers fill it. */
    @JvmField var online: Boolean? = null

    /** The last state a connectivity check saw; null before the first check. */
    private var connected: Boolean? = null

    private fun capabilities(): NetworkCapabilities? {
        val manager = PrireRoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    @JvmStatic fun checkOnline(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic fun isOnline(): Boolean = checkOnline()

    @JvmStatic fun isNetworkAvailable(): Boolean = checkOnline()

    @JvmStatic fun isConnected(): Boolean = connected ?: checkOnline()

    @JvmStatic fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    /** "wifi", "ethernet", "cellular", or "none" without a network. */
    @JvmStatic fun getNetworkClass(): String {
        val caps = capabilities() ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    @JvmStatic val ipAddress: String
        get() = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress.orEmpty()

    @JvmStatic fun ipAddress(): String = ipAddress

    @JvmStatic fun getIPAddress(): String = ipAddress
}
