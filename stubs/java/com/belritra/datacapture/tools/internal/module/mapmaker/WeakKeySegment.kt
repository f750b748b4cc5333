// Stand-in for the barcode-capture SDK's weak-keyed map segment; the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

import java.lang.ref.ReferenceQueue

/** A segment of [map] whose entries hold their keys weakly; [h] collects the cleared keys. */
class WeakKeySegment(map: MapMakerInternalMap, initialCapacity: Int) : Segment() {
    @JvmField val h = ReferenceQueue<Any>()
}
