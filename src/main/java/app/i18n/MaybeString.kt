package app.i18n

/** This value when it is a string, else [default]. */
@Suppress("UNCHECKED_CAST")
fun <T : String?> Any?.getMaybeString(default: T): T = (this as? String ?: default) as T
