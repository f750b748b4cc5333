// Stand-in for the barcode-capture SDK's hint icons (com.belritra.datacapture.core.internal.module.ui.NativeHintIcon); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintIcon { NONE, CHECK, EXCLAMATION_MARK, RESOURCE }
