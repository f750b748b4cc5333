package app.logging

import timber.log.Timber

/** Writes log entries to the app's log. */
class Logger {
    fun log(event: LogEvent) {
        Timber.log(event.priority, event.throwable, event.message)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance
    }
}
