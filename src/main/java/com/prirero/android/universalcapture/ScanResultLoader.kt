/*
 * Runs an app script and converts its first emitted value into a ScanResult, returning any failure
 * as a failed Result.
 */
package com.prirero.android.universalcapture

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.JsonMapperProvider
import java.io.IOException
import kotlinx.coroutines.flow.*

internal class ScanResultLoader(
	private val executor: AppScriptsExecutor
) {

	suspend fun fetchScanResult(info: AppScriptInfo): Result<ScanResult> = runCatching {
		// firstOrNull stops collecting after one value and gives null for an empty flow.
		executor.executeAppScriptFlow<Any>(info, true)
			.firstOrNull()
			?.let {
				// A conversion error becomes null, so it ends in the same IOException as an empty
				// flow.
				runCatching {
					JsonMapperProvider.getObjectMapper().convertValue(it, object : TypeReference<ScanResult>() {})
				}.getOrNull()
			} ?: throw IOException("failed")
	}

}
