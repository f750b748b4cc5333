// Stand-in for the barcode-capture SDK's camera handle (com.belritra.datacapture.core.internal.sdk.source.NativeAndroidCamera); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.source

abstract class NativeAndroidCamera
