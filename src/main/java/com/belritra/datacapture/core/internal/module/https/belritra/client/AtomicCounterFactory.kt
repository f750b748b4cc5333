/*
 * Supplies a new AtomicInteger starting at zero on every call, so no two callers share a counter.
 */
package com.belritra.datacapture.core.internal.module.https.belritra.client

import java.util.concurrent.atomic.AtomicInteger

internal object AtomicCounterFactory : () -> AtomicInteger {

    override fun invoke(): AtomicInteger {
        return AtomicInteger(0)
    }
}
