// Stand-in for the barcode-capture SDK's gesture listener of the capture view (com.belritra.datacapture.core.internal.module.ui.NativeGestureListener); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

abstract class NativeGestureListener
