/*
 * Calls the repository API for an endpoint, ignores the response, and logs any Exception with
 * Timber instead of rethrowing it.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.PrireRoRepository

import timber.log.Timber

class RowInfoFetchTask(
	private val repository: PrireRoRepository,
	private val endpoint: String,
	private val additionalHeaders: Map<String, String>,
	private val cache: Boolean
) {
	suspend fun run() {
		try {
			repository.getFromApi(endpoint, additionalHeaders, cache)
		} catch (e: Exception) {
			Timber.e(e)
		}
	}
}
