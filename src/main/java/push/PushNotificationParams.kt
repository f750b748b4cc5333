package push

import android.app.job.JobParameters

/** The notification a job shows, read from the job's extras; a missing url list reads as empty. */
class PushNotificationParams(params: JobParameters) {
    private val extras = params.extras
    val status: String? = extras.getString("status")
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val visibleContent: String? = extras.getString("visible_content")
    val eventId: String? = extras.getString("event_id")
    val personId: String? = extras.getString("person_id")
    val title: String? = extras.getString("title")
    val message: String? = extras.getString("message")
    val sound: String? = extras.getString("sound")
    val vibrate: String? = extras.getString("vibrate")
    val lights: String? = extras.getString("lights")
}
