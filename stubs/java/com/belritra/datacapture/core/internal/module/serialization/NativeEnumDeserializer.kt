// Stand-in for the barcode-capture SDK's enum deserializer (com.belritra.datacapture.core.internal.module.serialization.NativeEnumDeserializer); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.serialization

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy

object NativeEnumDeserializer {
    /** Reads a focus strategy from its JSON string, such as "\"auto\"" or "auto". */
    @JvmStatic
    fun focusStrategyFromJsonString(json: String): NativeFocusStrategy =
        NativeFocusStrategy.valueOf(json.trim().trim('"').replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase())
}
