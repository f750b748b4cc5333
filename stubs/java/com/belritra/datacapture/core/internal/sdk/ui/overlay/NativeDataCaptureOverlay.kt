// Stand-in for the barcode-capture SDK's overlay of the capture view (com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.ui.overlay

abstract class NativeDataCaptureOverlay
