// Stand-in for the barcode-capture SDK's camera settings; it keeps what is set on it.
package app.camera.source

import com.belritra.datacapture.core.source.FocusGestureStrategy

class CameraSettings {
    var focusGestureStrategy: FocusGestureStrategy? = null
}
