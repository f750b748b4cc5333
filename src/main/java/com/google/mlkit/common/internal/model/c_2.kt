/*
 * Holds gradient colour stops as two parallel arrays, so colour b[i] is drawn at offset c[i].
 */
package com.google.mlkit.common.internal.model

/** Gradient color stops: b the colors, c their offsets (from 0 to 1). */
class c_2 {
    @JvmField val b: IntArray
    @JvmField val c: FloatArray

    constructor(colors: List<Int>, offsets: List<Float>) {
        b = colors.toIntArray()
        c = offsets.toFloatArray()
    }

    /**
     * The two colours sit at the ends, at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        b = intArrayOf(startColor, endColor)
        c = floatArrayOf(0f, 1f)
    }

    /**
     * The middle colour sits halfway, at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        b = intArrayOf(startColor, centerColor, endColor)
        c = floatArrayOf(0f, 0.5f, 1f)
    }
}
