// Stand-in for the barcode-capture SDK's hint presenter states (com.belritra.datacapture.core.internal.module.ui.hint.x_2); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui.hint

enum class x_2 { IDLE, EXECUTING }
