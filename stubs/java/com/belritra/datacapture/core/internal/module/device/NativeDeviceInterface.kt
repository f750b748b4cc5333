// Stand-in for the barcode-capture SDK's native device interface (its native engine is not available here):
// what the engine asks of the device.
package com.belritra.datacapture.core.internal.module.device

abstract class NativeDeviceInterface {
    abstract fun getBatteryData(): NativeBatteryData
}

/** Battery charge in percent, as BatteryManager reports it. */
class NativeBatteryData(val capacity: Int)
