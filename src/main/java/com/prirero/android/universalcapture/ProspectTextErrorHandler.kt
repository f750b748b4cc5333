/*
 * Replaces any error a flow reports with an IOException carrying a looked-up message.
 */
package com.prirero.android.universalcapture

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import text.StringTable

internal suspend fun FlowCollector<Any?>.prospectTextErrorHandler(e: Throwable) {
	throw IOException(StringTable.lookup(1617))
}
