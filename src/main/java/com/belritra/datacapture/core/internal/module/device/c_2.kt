/*
 * Answers the native device interface's battery query with the capacity property read from the
 * battery manager shared through a_2.
 */
package com.belritra.datacapture.core.internal.module.device

import android.os.BatteryManager

internal class c_2(
    val a: a_2
) : NativeDeviceInterface() {

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
     */
    override fun getBatteryData(): NativeBatteryData {
        return NativeBatteryData(
            a.b
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        )
    }

}
