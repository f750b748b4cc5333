package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the JSON of each cached response; responses without JSON are skipped.
 */
public class ReloadLoad8Collector (
        private val collector: FlowCollector<String?>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        // Null responses and responses whose responseJson is null are dropped, so downstream
        // receives only non-null strings.
        value?.responseJson?.let {
            collector.emit(it)
        }        }
}
