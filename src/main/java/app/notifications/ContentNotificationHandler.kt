/*
 * Handler base that carries notification content typed by its data class.
 */
package app.notifications

import com.prirero.android.services.gcm.content.NotificationContent

abstract class ContentNotificationHandler<D : NotificationContent.NotificationData>(val content: NotificationContent<D>) : BaseNotificationHandler()
