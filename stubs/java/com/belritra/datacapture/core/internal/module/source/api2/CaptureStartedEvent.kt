// Stand-in for the barcode-capture SDK's capture-started event (the frame timestamp), posted to the camera listener.
package com.belritra.datacapture.core.internal.module.source.api2

class CaptureStartedEvent(@JvmField val timestamp: Long)
