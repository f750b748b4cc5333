// Stand-in for the barcode-capture SDK's internal map segment; the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

/** One segment of a [MapMakerInternalMap], holding a share of its entries. */
abstract class Segment
