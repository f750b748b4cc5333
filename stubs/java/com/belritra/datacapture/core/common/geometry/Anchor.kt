// Stand-in for the barcode-capture SDK's anchor points (com.belritra.datacapture.core.common.geometry.Anchor); the SDK's native engine is not available here.
package com.belritra.datacapture.core.common.geometry

enum class Anchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }
