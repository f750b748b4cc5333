/*
 * Exposes one shared NotificationPoster instance as a static constant.
 */
package app.i18n;

public abstract class NotificationsHolder {

    public static final NotificationPoster notificationPoster = new NotificationPoster();

}
