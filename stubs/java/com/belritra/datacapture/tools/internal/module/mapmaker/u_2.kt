// Stand-in for the barcode-capture SDK's map entry strengths (com.belritra.datacapture.tools.internal.module.mapmaker.u_2); the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

enum class u_2 { STRONG, WEAK }
