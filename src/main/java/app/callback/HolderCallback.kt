package app.callback

/** A callback its holder runs. */
interface HolderCallback
