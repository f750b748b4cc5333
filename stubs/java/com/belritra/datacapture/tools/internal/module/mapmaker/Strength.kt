// Stand-in for the barcode-capture SDK's map entry strengths; the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

enum class Strength { STRONG, WEAK }
