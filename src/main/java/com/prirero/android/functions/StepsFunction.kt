package com.prirero.android.functions

import app.legal.StepsRange
import text.StringTable

/**
 * Builds request parameters from the range, passing from and to unchanged.
 */
internal fun StepsRange.toRequestParams(): Map<String, Any?> {
    return mapOf(
        StringTable.get(543) to steps,
        "from" to from,
        "to" to to
    )
}
