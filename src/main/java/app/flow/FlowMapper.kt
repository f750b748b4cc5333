package app.flow

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps a flow by kind: 7 and 8 take a cached response's JSON, 9 passes the values on. */
class FlowMapper(private val flow: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect { value ->
        collector.emit(if (kind == 7 || kind == 8) (value as DBCachedResponse?)?.responseJson else value)
    }
}
