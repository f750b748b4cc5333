// Stand-in for the barcode-capture SDK's internal concurrent map; the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

/** The map whose segments an entry strategy builds. */
open class MapMakerInternalMap
