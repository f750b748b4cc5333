// Stand-in for the barcode-capture SDK's torch states (com.belritra.datacapture.core.source.TorchState); the SDK's native engine is not available here.
package com.belritra.datacapture.core.source

enum class TorchState { OFF, ON, AUTO }
