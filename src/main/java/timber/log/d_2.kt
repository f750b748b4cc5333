package timber.log

/** Logging shortcuts handed on to Timber: a debug, b/c/d error, e info, h warning. */
object d_2 {
    @JvmStatic fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic fun b(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic fun c(t: Throwable?) = Timber.e(t)

    @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic fun e(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic fun h(message: String?, vararg args: Any?) = Timber.w(message, *args)
}
