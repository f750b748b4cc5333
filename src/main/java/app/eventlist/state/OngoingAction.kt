package app.eventlist.state

import java.util.UUID

/** Event-list events that the screen itself shows. */
object OngoingAction {
    /** The legal requirements of a code could not be loaded: the screen shows its failure dialog. */
    class ShowErrorDialog : TranslationKey(UUID.randomUUID().toString())
}
