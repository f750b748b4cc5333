// Stand-in for the barcode-capture SDK's capture presets (com.belritra.datacapture.barcode.data.CapturePreset); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.data

enum class CapturePreset { TRANSPORT }
