package app.eventlist.state

import app.eventlist.model.EventRowInfo.StageStatus
import app.eventlist.model.EventRowInfo
import java.util.function.UnaryOperator

class ProductionToTestingStage :
    UnaryOperator<EventRowInfo> {
    override fun apply(eventRowInfo: EventRowInfo): EventRowInfo {
        // Only PRODUCTION rows are rebuilt through withStage as TESTING. Every other stage,
        // including TESTING itself, passes through unchanged.
        return when (eventRowInfo.stage) {
            StageStatus.PRODUCTION -> EventRowInfo.withStage(eventRowInfo, StageStatus.TESTING)
            else -> eventRowInfo
        }
    }
}
