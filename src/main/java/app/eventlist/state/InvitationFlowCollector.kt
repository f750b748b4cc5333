/*
 * Turns each emitted list of InvitationResponse into one EventsData and passes it to the
 * downstream collector. An empty list emits nothing; instead, a CancelledEventKey is appended to
 * the view model's UI state events. Otherwise every response's categories are collected, and each
 * invitation becomes an INVITATION row whose title and subtitle come from the session service
 * lookup, falling back to string-table text. When the view model allows it, a lone invitation may
 * also be activated while the rows are built.
 */
package app.eventlist.state

import app.branding.UrlUtils
import app.eventlist.model.EventRowInfo
import app.eventlist.model.EventsData
import app.services.AppContainer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import app.eventlist.model.EventRowInfo.StageStatus
import app.eventlist.model.EventRowInfo.Type
import com.prirero.android.events.eventlist.presentation.EventListViewModel
import com.prirero.android.models.InvitationResponse
import com.prirero.android.utils.JsonMapperProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import text.StringTable

class InvitationFlowCollector(
    private val collector: FlowCollector<Any>,
    private val model: EventListViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Fallback text used whenever a title, subtitle, city or activation code cannot be
        // obtained.
        val fallback = StringTable.get(5493)

        // A null value skips the empty branch and the loop, so it emits EventsData with two empty
        // lists rather than queuing the event.
        val list = value as List<InvitationResponse>?
        if (list?.isEmpty() == true) {
            // No invitations at all: queue a one-shot UI event instead of emitting data
            model.uiState.update { state ->
                val events = state.events.toMutableList()
                events.add(CancelledEventKey())
                state.copy(events = events)
            }
            return
        }

        // Rows and categories accumulate across all responses, and they are emitted together once
        // at the end.
        val items = mutableListOf<EventRowInfo>()
        val categories = mutableListOf<InvitationResponse.Category>()
        list?.forEach {

            // Activation happens only when repository.eventCount() returns 1 and this response has
            // exactly one invitation; it is checked per response, so several responses can each
            // trigger it.
            if (model.autoActivate) {
                val debugMode = (model.repository.eventCount() as Number).toInt()
                if (debugMode == 1 && it.invitations.size == 1) {
                    model.activateCode(it.invitations.first().actcode ?: fallback)
                }
            }

            categories.addAll(it.categories)
            items += it.invitations.map { invitation ->
                val mapper: ObjectMapper? = JsonMapperProvider.getMapper()
                // Converting the invitation to a map fails softly: an exception, including a null
                // mapper hitting the !! operator, yields null, so the title falls back.
                val actingDateSemanticVersion = runCatching {
                    mapper!!.convertValue<Map<String, Any>>(invitation)
                }.getOrNull()

                val actingTitle = actingDateSemanticVersion?.let { asv ->
                    AppContainer.userSessionServiceProvider.lookup("title", asv)
                } ?: fallback

                // The subtitle repeats the conversion on its own, so a failure here affects only
                // the subtitle.
                val actingSubtitle = runCatching {
                    mapper!!.convertValue<Map<String, Any>>(invitation)
                }.getOrNull()?.let { asv ->
                    AppContainer.userSessionServiceProvider.lookup("subtitle", asv)
                } ?: fallback

                // The id joins eid and pid, so eid 12 and pid 7 give "12:7". Start and end times
                // are seconds turned into milliseconds, so 1700000000 becomes 1700000000000. City
                // is read only when venue is a LinkedHashMap holding a String.
                EventRowInfo(
                    id = "${invitation.eid}:${invitation.pid}",
                    type = Type.INVITATION,
                    eid = invitation.eid,
                    pid = invitation.pid,
                    label = actingTitle,
                    subtitle = actingSubtitle,
                    startDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate.toLong())),
                    endDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate.toLong())),
                    timezone = invitation.timezone?.let { timezone ->
                        DateTimeZone.forID(
                            timezone
                        )
                    },
                    categoryId = invitation.categoryId,
                    stage = StageStatus.stageStatus(invitation.stage),
                    image = UrlUtils.eventIconUrl("${invitation.nodeUrl}/api/v1/", invitation.eid),
                    location = (invitation.venue as? LinkedHashMap<String, Any?>)?.get(
                        "city"
                    ) as? String ?: fallback,
                    actCode = invitation.actcode
                )
            }
        }

        // A single downstream emission per upstream value, even when several responses were
        // merged.
        collector.emit(EventsData(items, categories))
    }

}
