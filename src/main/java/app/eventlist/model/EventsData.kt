/*
 * Bundles the list rows with the categories shown alongside them.
 */
package app.eventlist.model

import com.prirero.android.models.InvitationResponse.Category

data class EventsData(
    val eventsRowInfo: List<EventRowInfo>,
    val categories: List<Category>
)
