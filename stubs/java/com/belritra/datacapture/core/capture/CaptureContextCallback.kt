// Stand-in for the barcode-capture SDK's callback that ties a capture context to the core registry.
package com.belritra.datacapture.core.capture

import app.capture2.CaptureContext

class CaptureContextCallback(val context: CaptureContext)
