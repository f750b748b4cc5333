// Stand-in for the barcode-capture SDK's focus strategies (com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeFocusStrategy { AUTO, AUTO_ON_LOCATION, FORCE_RETRIGGER, RETRIGGER_UNTIL_SCAN, CONTINUOUS_UNTIL_NO_SCAN, FORCE_CONTINUOUS }
