package app.eventlist.model

import app.pool.sync.CategoryEntry

/**
 * Event rows together with the category entries used to group them.
 */
data class EventsData(
    val eventsRowInfo: List<EventRowInfo>,
    val categories: List<CategoryEntry>
)
