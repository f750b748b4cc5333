package app.meeting.ui

/**
 * Passes the message of a received error on to [callback].
 */
class CallbackWrapper(
    val type: Int,
    val callback: MeetingErrorCallback,
) : (Throwable) -> Unit {
    /**
     * A Throwable without a message passes null to the callback; type is not read here.
     */
    override fun invoke(callbackError: Throwable): Unit = callback(callbackError.message)
}
