/*
 * Wraps a native capture context on the app side. The constructor registers a state listener and a
 * frame forwarder with the native context, adds a default listener, hooks a callback into the
 * shared core factory and installs an Android data transport. The listener sets are copy-on-write,
 * so they can be iterated while other threads change them. lock pairs each set change with a read
 * of enabled. ModeUpdateTask maintains modes and currentMode.
 */
package app.capture2

import androidx.work.e0_2
import app.barcode.ContextStateListener
import app.camera8.CursorUtil
import app.capture.core.SdkContext
import com.belritra.datacapture.core.capture.CaptureContextCallback
import com.belritra.datacapture.core.internal.module.capture.NativeDeviceIdUtils
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransport
import proxy.SharedProxyCache
import app.scan2.AdapterHolder
import app.camera.source.StateSource
import support.TaggedHolder
import transport.AndroidDataTransport
import java.util.concurrent.CopyOnWriteArraySet

class CaptureContext(
    dataCaptureContext: NativeDataCaptureContext
) {

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Runs once when the class is first loaded. The !! makes that load fail with an exception
         * if hashing the device id returns null.
         */
        init {
            if (CursorUtil.enabled) {
                val tag = TaggedHolder(SdkContext.getAppContext())
                val id = tag.getDeviceId()
                NativeDeviceIdUtils.hashDeviceId(id)!!
            }
        }
    }

    val adapter = e0_2(dataCaptureContext)
    val modes = ArrayList<DataCaptureModeHolder>()
    val lock = Any()
    val listeners = CopyOnWriteArraySet<DataCaptureContextListener>()
    val frameListeners = CopyOnWriteArraySet<DataCaptureListener>()
    var captureMode: StateSource? = null
    var enabled: Boolean = false
    var currentMode: DataCaptureModeHolder? = null
    /**
     * Reads the native object back from the adapter, which was built from the constructor
     * argument.
     */
    val nativeContext: NativeDataCaptureContext
        get() = adapter.b as NativeDataCaptureContext

    init {
        val callback = CaptureContextCallback(this)
        adapter.d = this
        adapter.c = SharedProxyCache.cache

        val stateListener = ContextStateListener(this)
        dataCaptureContext.addListenerAsync(
            stateListener,
            NativeDataCaptureContext.getListenerPriorityUser()
        )

        dataCaptureContext.addFrameListenerAsync(
            FrameForwarder(this)
        )

        synchronized(lock) {
            listeners.add(DefaultContextListener())
        }

        val coreFactory = SdkContext.coreFactory.value
        synchronized(coreFactory) {
            coreFactory.callbacks.add(callback)
        }

        val transports = arrayListOf<NativeDataTransport>(
            AndroidDataTransport(SdkContext.getAppContext())
        )
        // Replaces the native context's transports with a single Android one.
        nativeContext.setDataTransports(transports)
    }

    fun addListener(listener: ContextStateListener) {
        var shouldNotify: Boolean
        synchronized(lock) {
            // A notification is due only when the listener was not already in the set and enabled
            // is true. The callback runs after the lock is released, so listener code never runs
            // while holding it.
            shouldNotify = listeners.add(listener) && enabled
        }
        if (shouldNotify) listener.onContextDetached(this)
    }

    fun removeListener(listener: ContextStateListener) {
        var shouldNotify: Boolean
        synchronized(lock) {
            // Follows the same pattern as addListener: removing a listener that was not present
            // triggers no callback.
            shouldNotify = listeners.remove(listener) && enabled
        }
        if (shouldNotify) listener.onContextAttached(this)
    }
}
