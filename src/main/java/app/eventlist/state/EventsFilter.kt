/*
 * Immutable filter entry holding a FilterType, its translation key string and a selected flag.
 */
package app.eventlist.state

import com.prirero.android.events.eventlist.presentation.FilterType

data class EventsFilter(
    val filterType: FilterType,
    val translationKey: String,
    val selected: Boolean
)
