/*
 * Handles scheduled jobs. It reads a kind code from the job extras and, for the first job kind,
 * builds and posts a push notification from PushNotificationParams. All work runs synchronously
 * inside onStartJob, which returns false, so the job counts as finished when it returns. onStopJob
 * also returns false, so a stopped job is not rescheduled.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper.Priority
import com.prirero.android.models.TargetEventInfo
import app.i18n.NotificationPoster
import app.i18n.ScanFlags
import app.i18n.ScriptDispatcher
import java.util.Arrays
import push.PushNotificationJobHandler
import push.PushNotificationParams
import registry.ServiceRegistry
import text.StringTable
import timber.log.Timber

open class PrireRoJobService : JobService() {

    val scheduler: JobScheduler = ServiceRegistry.jobScheduler

    final override fun onStartJob(params: JobParameters?): Boolean {
        // A null JobParameters aborts the job with an exception instead of being treated as an
        // unknown kind.
        if (params == null) throw RuntimeException("JobParameters are NULL!")

        val kindCode = params.extras.getInt(StringTable.get(5195))

        // Codes that match no JobKindType fall back to UNKNOWN rather than throwing; Bundle.getInt
        // returns 0 when the key is absent, and that 0 is matched like any other code.
        val jobKind = JobKindType.values().firstOrNull { it.code == kindCode } ?: JobKindType.UNKNOWN

        // The first job kind shows a push notification
        if (jobKind.ordinal == 0) {
            // Reading the lazy value initializes the handler
            PushNotificationJobHandler.instance.value
            val notificationParams = PushNotificationParams(params)
            val status = notificationParams.status
            // Only a non-null status other than "cancelled", in any letter case, produces a
            // notification; for example "CANCELLED" and a null status both end in the warning
            // below.
            if (status != null && !status.equals("cancelled", ignoreCase = true)) {
                val urls = Arrays.asList(*notificationParams.urls)
                // With no visible content and silent push enabled, the URLs are handled directly
                // and a null notification reaches postNotification(), which drops it.
                val notification: Notification?
                if (notificationParams.visibleContent == null && ScanFlags.isSet()) {
                    ScriptDispatcher.executeFunctions(urls)
                    notification = null
                } else {
                    val info = TargetEventInfo(notificationParams.eventId, notificationParams.personId)
                    val bundle: Bundle?
                    if (urls != null) {
                        bundle = Bundle()
                        // The URL list and the event and person IDs are packed into the extras
                        // Bundle under fixed keys, and that Bundle is passed to buildNotification.
                        bundle.putStringArrayList("notification_urls", ArrayList(urls))
                        bundle.putString("event_id", info.eventId)
                        bundle.putString("person_id", info.personId)
                    } else {
                        bundle = null
                    }
                    val builder = NotificationPoster.buildNotification(
                        Priority.DEFAULT,
                        notificationParams.title,
                        notificationParams.message,
                        bundle
                    )
                    // Any non-null sound value selects the device's default notification sound;
                    // the value itself is never read.
                    val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    if (notificationParams.sound != null) {
                        builder.setSound(defaultUri)
                    }
                    val systemNotification = builder.build()
                    if (notificationParams.vibrate != null) {
                        // Android reads this array as a 200 ms wait, then 200 ms on, 200 ms off
                        // and 200 ms on.
                        systemNotification.vibrate = longArrayOf(200L, 200L, 200L, 200L)
                    }
                    if (notificationParams.lights != null) {
                        // The LED is white, lit for 200 ms and dark for 200 ms; FLAG_SHOW_LIGHTS
                        // is or'ed in so the flags set by build() are kept.
                        systemNotification.ledARGB = Color.parseColor("#FFFFFF")
                        systemNotification.ledOnMS = 200
                        systemNotification.ledOffMS = 200
                        systemNotification.flags = systemNotification.flags or Notification.FLAG_SHOW_LIGHTS
                    }
                    notification = systemNotification
                }
                NotificationPoster.postNotification(null, notification)
            } else {
                Timber.w("Notification params are not valid!")
            }
        }
        // Returning false tells JobScheduler that no work is still running, so jobFinished does
        // not need to be called.
        return false
    }

    final override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
