// Stand-in for the barcode-capture SDK's weak-keyed map segment (com.belritra.datacapture.tools.internal.module.mapmaker.F); the SDK's native engine is not available here.
package com.belritra.datacapture.tools.internal.module.mapmaker

import java.lang.ref.ReferenceQueue

/** A segment of [map] whose entries hold their keys weakly; [h] collects the cleared keys. */
class F(map: MapMakerInternalMap, initialCapacity: Int) : Segment() {
    @JvmField val h = ReferenceQueue<Any>()
}
