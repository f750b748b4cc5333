package theme

import graphics.PollAction

/** Look of the capture sheet's scanner tabs before any scan: the frame in the default colour. */
object CaptureSheetState {
    @JvmField
    val defaultBorderColor: PollAction = PollAction(PollAction.DEFAULT)
}
