// Stand-in for the barcode-capture SDK's edge enhancement modes (com.belritra.datacapture.core.internal.module.source.NativeEdgeEnhancement); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeEdgeEnhancement { OFF, FAST, HIGH_QUALITY }
