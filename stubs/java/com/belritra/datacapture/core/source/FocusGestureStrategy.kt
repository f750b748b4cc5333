// Stand-in for the barcode-capture SDK's focus gesture strategies (com.belritra.datacapture.core.source.FocusGestureStrategy); the SDK's native engine is not available here.
package com.belritra.datacapture.core.source

enum class FocusGestureStrategy { MANUAL_UNTIL_CAPTURE }
