// Stand-in for the barcode-capture SDK's frame source states (com.belritra.datacapture.core.source.FrameSourceState); the SDK's native engine is not available here.
package com.belritra.datacapture.core.source

enum class FrameSourceState { ON, OFF, STANDBY }
