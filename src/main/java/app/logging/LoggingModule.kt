package app.logging

/** Where the logger comes from; it is made on first use. */
object LoggingModule {
    @JvmStatic
    val lazyLogger: Lazy<Logger> = lazy { Logger.getInstance() }
}
