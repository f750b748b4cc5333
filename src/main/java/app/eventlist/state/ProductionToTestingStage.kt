package app.eventlist.state

import com.prirero.android.events.eventlist.data.`EventRowInfo$StageStatus`
import app.eventlist.model.EventRowInfo
import java.util.function.UnaryOperator

class ProductionToTestingStage :
    UnaryOperator<EventRowInfo> {
    override fun apply(eventRowInfo: EventRowInfo): EventRowInfo {
        // Only PRODUCTION rows pass through unchanged. Every other stage, including TESTING
        // itself, is rebuilt through withStage as TESTING.
        return when (eventRowInfo.stage) {
            `EventRowInfo$StageStatus`.PRODUCTION -> eventRowInfo
            else -> EventRowInfo.withStage(eventRowInfo, `EventRowInfo$StageStatus`.TESTING)
        }
    }
}
