package app.i18n

/** The app-wide delayed-preload flag. */
@JvmField
val DefaultDelayedPreloadManager: DelayedPreloadManager = ConsumableFlags.INSTANCE
