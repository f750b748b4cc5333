// Stand-in for the barcode-capture SDK's camera APIs (com.belritra.datacapture.core.internal.module.source.NativeCameraApi); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class NativeCameraApi { CAMERA2 }
