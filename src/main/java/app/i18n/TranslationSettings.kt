package app.i18n

/**
 * The user's content-translation choice: whether it is on, and the chosen languages (the first is
 * preferred). Off, with no languages, until it is set.
 */
class TranslationSettings {
    @Volatile
    var isEnabled: Boolean = false

    private val languageSettings = LanguageSettings()

    fun languageSettings(): LanguageSettings = languageSettings

    class LanguageSettings {
        @Volatile
        var languages: List<String> = emptyList()
    }
}
