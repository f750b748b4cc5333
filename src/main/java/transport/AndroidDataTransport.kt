package transport

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransport
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportListener
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportType

/** The HTTPS transport the capture SDK sends its data through; it keeps the listener the SDK gives it. */
class AndroidDataTransport(val context: Context) : NativeDataTransport() {
    @JvmField var listener: NativeDataTransportListener? = null

    override fun getType() = NativeDataTransportType.HTTPS

    override fun setListener(listener: NativeDataTransportListener) {
        this.listener = listener
    }
}
