package app.eventlist.state

import app.eventlist.model.EventRowInfo.StageStatus
import app.eventlist.model.EventRowInfo
import java.util.function.UnaryOperator

class ProductionToTestingStage :
    UnaryOperator<EventRowInfo> {
    override fun apply(eventRowInfo: EventRowInfo): EventRowInfo {
        // Only PRODUCTION rows pass through unchanged. Every other stage, including TESTING
        // itself, is rebuilt through withStage as TESTING.
        return when (eventRowInfo.stage) {
            StageStatus.PRODUCTION -> eventRowInfo
            else -> EventRowInfo.withStage(eventRowInfo, StageStatus.TESTING)
        }
    }
}
