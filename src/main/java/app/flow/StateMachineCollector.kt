/*
 * Converts values from several upstream flows into the form their collector expects, with the
 * constructor integer fixing one conversion for the collector's lifetime. Each emit casts the raw
 * value to its branch's type, so a mismatched state fails with ClassCastException.
 */
package app.flow

import app.eventlist.model.EventsData
import app.paginatedlist.PayloadWrapper
import app.scanner.ScannerViewState
import com.prirero.android.contentupdates.ContentUUIDs
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each value according to [state] and passes the result to [downstream].
 */
class StateMachineCollector(
    private val downstream: FlowCollector<Any?>,
    private val state: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (state) {
            // Values pass through, both failure outcomes rethrow their cause, and a pending
            // outcome throws IllegalStateException.
            0 ->
                when (val outcome = value as Outcome<*>) {
                    is ValueOutcome -> downstream.emit(outcome.value)
                    is FatalOutcome -> throw outcome.cause
                    is ErrorOutcome -> throw outcome.cause
                    is PendingOutcome ->
                        error(
                            "This is a bug in DataStore. " +
                                "Please file a bug at: https://issuetracker.google.com/issues/new?" +
                                "component=907884&template=1466542"
                        )
                }
            // A null response or null responseJson emits nothing; states 3, 4, 7 and 8 follow this
            // same rule.
            1 ->
                (value as DBCachedResponse?)?.responseJson?.let { downstream.emit(it) }
            // An empty list emits null; a list of only nulls still emits EventsData with an empty
            // first list.
            2 -> {
                val list = value as List<*>
                downstream.emit(
                    if (list.isNotEmpty()) EventsData(list.filterNotNull(), emptyList()) else null
                )
            }
           3 ->
                (value as DBCachedResponse?)?.responseJson?.let { downstream.emit(it) }
            4 ->
                (value as DBCachedResponse?)?.responseJson?.let { downstream.emit(it) }
            // Null and empty text are dropped; anything else passes unchanged.
            5 ->
                if (!(value as CharSequence?).isNullOrEmpty()) downstream.emit(value)
            6 ->
                downstream.emit((value as PayloadWrapper).payload)
            7 ->
                (value as DBCachedResponse?)?.responseJson?.let { downstream.emit(it) }
            8 ->
                (value as DBCachedResponse?)?.responseJson?.let { downstream.emit(it) }
            // Emits nothing when FEED_POST_UPDATE is absent or maps to null.
            9 ->
                (value as ContentUUIDs).updates["FEED_POST_UPDATE"]?.let { downstream.emit(it) }
            // State 10 emits scanning; every unmatched state, negatives included, falls to else
            // and emits screens.
            10 ->
                downstream.emit((value as ScannerViewState).scanning)
        else ->
            downstream.emit((value as ScannerViewState).screens)
        }
    }

}
