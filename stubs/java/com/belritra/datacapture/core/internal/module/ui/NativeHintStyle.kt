// Stand-in for the barcode-capture SDK's hint style (com.belritra.datacapture.core.internal.module.ui.NativeHintStyle); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

import com.belritra.datacapture.core.common.geometry.Anchor

data class NativeHintStyle(
    val hintWidth: NativeHintWidth,
    val hintHeight: NativeHintHeight,
    val verticalOffsetRatio: Float,
    val anchor: Anchor,
    val hintIcon: NativeHintIcon,
    val font: NativeHintFont?,
    val textColor: Color,
    val textAlignment: NativeHintAlignment,
    val backgroundColor: Color,
    val isAnimatedIntoView: Boolean,
    val hintCornerStyle: NativeHintCornerStyle,
    val maxLines: Int,
) {
    /** A colour as red, green, blue and alpha from 0 to 1. */
    data class Color(val r: Float, val g: Float, val b: Float, val a: Float)
}
