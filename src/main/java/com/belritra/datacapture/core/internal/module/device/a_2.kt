/*
 * Keeps a context; b is built once by BatteryManagerLookup on first read.
 */
package com.belritra.datacapture.core.internal.module.device

import android.content.Context

internal class a_2(val a: Context) {

    val b by lazy(BatteryManagerLookup(this))

}
