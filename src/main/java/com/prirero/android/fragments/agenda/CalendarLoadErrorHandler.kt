/*
 * Reports calendar loading failures by logging the throwable through Timber.
 */
package com.prirero.android.fragments.agenda

import timber.log.Timber

internal suspend fun handleCalendarLoadError(error: Throwable) {
    Timber.e(error)
}
