// Stand-in for the barcode-capture SDK's capture view (com.belritra.datacapture.core.ui.DataCaptureView); the SDK's native engine is not available here, so nothing is drawn.
package com.belritra.datacapture.core.ui

import android.content.Context
import android.widget.FrameLayout
import app.capture2.CaptureContext
import com.belritra.datacapture.core.internal.module.ui.video.NativeVideoPreview

/** Shows the camera preview of a capture context. */
class DataCaptureView(context: Context, val dataCaptureContext: CaptureContext?, val preview: NativeVideoPreview) : FrameLayout(context)
