// Stand-in for the barcode-capture SDK's mirroring axes (com.belritra.datacapture.core.internal.module.common.geometry.NativeAxis); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.common.geometry

enum class NativeAxis { NONE, Y }
