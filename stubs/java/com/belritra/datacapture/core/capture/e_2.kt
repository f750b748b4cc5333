// Stand-in for the barcode-capture SDK's callback that ties a capture context to the core registry (com.belritra.datacapture.core.capture.e_2).
package com.belritra.datacapture.core.capture

import app.capture2.CaptureContext

class e_2(val context: CaptureContext)
