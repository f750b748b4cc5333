package push

/** The handler of notification jobs; [instance] is built on first read. */
class PushNotificationJobHandler private constructor() {
    companion object {
        @JvmField
        val instance: Lazy<PushNotificationJobHandler> = lazy { PushNotificationJobHandler() }
    }
}
