// Stand-in for the barcode-capture SDK's image buffer (com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common.geometry

abstract class NativeImageBuffer
