// Stand-in for the barcode-capture SDK's macro autofocus modes (com.belritra.datacapture.core.internal.module.source.NativeMacroAfMode); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeMacroAfMode { MACRO, MANUAL_THEN_CONTINUOUS }
