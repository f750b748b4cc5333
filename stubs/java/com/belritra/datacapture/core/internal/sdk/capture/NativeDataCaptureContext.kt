// Stand-in for the barcode-capture SDK's capture context (com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.capture

import com.belritra.datacapture.core.internal.module.source.NativeFrameSource
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransport
import java.util.concurrent.CopyOnWriteArrayList

class NativeDataCaptureContext private constructor(val licenseKey: String, val deviceName: String, val settings: NativeDataCaptureContextSettings) {
    val listeners = CopyOnWriteArrayList<Any>()
    val frameListeners = CopyOnWriteArrayList<Any>()
    val modes = CopyOnWriteArrayList<NativeDataCaptureMode>()
    val dataTransports = CopyOnWriteArrayList<NativeDataTransport>()
    var frameSource: NativeFrameSource? = null
        private set

    fun addListenerAsync(listener: Any, priority: Int) { listeners += listener }

    fun addFrameListenerAsync(listener: Any) { frameListeners += listener }

    fun setDataTransports(transports: List<NativeDataTransport>) { dataTransports.clear(); dataTransports += transports }

    fun setModeAsyncWrapped(mode: NativeDataCaptureMode): NativeWrappedFuture? {
        modes.clear()
        modes += mode
        return NativeWrappedFuture(mode)
    }

    fun setFrameSourceAsyncWrapped(source: NativeFrameSource?): NativeWrappedFuture? {
        frameSource = source
        return NativeWrappedFuture(source)
    }

    companion object {
        @JvmStatic
        fun getListenerPriorityUser() = 100

        @JvmStatic
        fun createWithDeviceName(
            licenseKey: String, dataPath: String, osVersion: String, framework: String, frameworkVersion: String,
            deviceModel: String, packageName: String, deviceId: String, externalId: String, deviceName: String,
            signatures: ArrayList<*>, resourceLoader: Any, parallel: Boolean, settings: NativeDataCaptureContextSettings,
        ) = NativeDataCaptureContext(licenseKey, deviceName, settings)
    }
}
