// Stand-in for the barcode-capture SDK's torch estimator states; the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source.api2

enum class AutoTorchState { TORCH_OFF, TORCH_ON, TORCH_ON_DELAY_TO_OFF, TORCH_OFF_DELAY_TO_ON }
