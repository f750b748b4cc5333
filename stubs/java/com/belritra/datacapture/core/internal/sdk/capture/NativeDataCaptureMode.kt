// Stand-in for the barcode-capture SDK's capture mode (com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.capture

abstract class NativeDataCaptureMode
