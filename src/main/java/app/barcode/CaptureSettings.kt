/*
 * Wraps native capture settings in a TaggedHolder. The no-argument constructor creates data
 * capture context settings. The EnumSet constructor creates barcode capture settings from the
 * given presets, passed as a list.
 */
package app.barcode

import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSettings
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContextSettings
import support.TaggedHolder
import java.util.EnumSet

class CaptureSettings private constructor(val settings: TaggedHolder) {

    constructor() : this(TaggedHolder(NativeDataCaptureContextSettings.create()))

    constructor(capturePresets: EnumSet<*>) : this(
        TaggedHolder(NativeBarcodeCaptureSettings.createWithPresets(
            capturePresets.toList()))
    )
}
