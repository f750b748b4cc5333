package app.branding

/**
 * The event server's base URL: the override the app's settings hold (diagnostics "DS url",
 * preferences ds_override/ds_override_url), else the default.
 */
object ApiConfig {
    private const val DEFAULT_BASE_URL = "https://api.events.example/api/v1/"

    /** The server-URL override, or null when none is set. */
    @JvmStatic var overrideUrl: String? = null

    @JvmStatic var apiUrl: String?
        get() = overrideUrl
        set(value) {
            overrideUrl = value
        }

    /** The override as set, or null. */
    @get:JvmName("baseUrlOrNull")
    @JvmStatic val baseUrl: String?
        get() = overrideUrl

    /** The override, else the default; always ends in "/". */
    @JvmStatic fun getBaseUrl(): String = (overrideUrl ?: DEFAULT_BASE_URL).let { if (it.endsWith("/")) it else "$it/" }

    @JvmStatic fun baseUrl(): String = getBaseUrl()

    @JvmStatic fun getServerUrl(): String = getBaseUrl()
}
