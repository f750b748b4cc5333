/*
 * Logs any throwable passed in at error level through Timber.
 */
package com.prirero.android.ui.inflaters

import timber.log.Timber

internal class RowInfoErrorLogger {
	suspend fun run(e: Throwable) = Timber.e(e)
}
