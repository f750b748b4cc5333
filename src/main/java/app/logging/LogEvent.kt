package app.logging

import android.util.Log

/** A log entry: its priority (android.util.Log levels), message, cause and flags. */
class LogEvent(val priority: Int, val message: String, val throwable: Throwable?, val flags: Int) {
    /** An error entry with just a message (e.g. a stack trace). */
    constructor(message: String) : this(Log.ERROR, message, null, 0)
}
