// Stand-in for the barcode-capture SDK's battery-manager lookup (its native engine is not available here).
package com.belritra.datacapture.core.internal.module.device

import android.content.Context
import android.os.BatteryManager

internal class BatteryManagerLookup(private val a: a_2) : () -> BatteryManager {
    override fun invoke(): BatteryManager = a.a.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
}
