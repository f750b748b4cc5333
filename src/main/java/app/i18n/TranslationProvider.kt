package app.i18n

/**
 * Translates the app's dotted keys (e.g. "general.ok") through the event's translation tree.
 * The callers name some operations differently; those names lead to the same few operations.
 */
interface TranslationProvider {
    /** The event's translations, as last applied. */
    var loadedTranslations: Map<String, Any?>

    /** The tree in use: the loaded one, or the bundled one. */
    val translations: Map<String, Any?>

    fun translateWithArgs(key: String?, vararg args: Any?): String

    fun translateOrEmpty(key: String?): String

    fun translate(rawTranslationKey: String): String

    fun translateStatic(rawKey: String): String

    fun translateFromTree(rawTranslationKey: String, translationTree: Map<String, Any?>): String

    fun translateFromMap(rawTranslationKey: String, translationMap: Map<String, Any?>): String

    fun translateInSection(rawKey: String, navType: String): String

    fun translateWithNavType(rawKey: String, fullWorkTranslations: Map<String, Any?>?, navType: String): String

    fun translateFallback(rawTranslationKey: String): String

    fun getTranslationForLanguages(languageCodesWithTranslation: Map<String, Any?>, ignorePreferred: Boolean): String?

    fun translate(key: String, translationMap: Map<String, Any?>): String = translateFromMap(key, translationMap)

    fun lookup(key: String, translationMap: Map<String, Any?>): String = translateFromMap(key, translationMap)

    fun translateOrDefault(key: String, translationMap: Map<String, Any?>): String = translateFromMap(key, translationMap)

    fun translateKey(key: String): String = translate(key)

    fun translateLabel(key: String): String = translate(key)

    fun getString(key: String): String = translate(key)

    fun getTranslation(key: String): String = translate(key)

    fun localize(key: String): String = translate(key)

    fun describe(key: String): String = translate(key)

    fun format(key: String, vararg args: Any?): String = translateWithArgs(key, *args)

    fun translateFormatted(key: String, vararg args: Any?): String = translateWithArgs(key, *args)

    fun getQuantityText(key: String, count: Int): String = translateWithArgs(key, count)

    fun applyTranslations(translations: Map<String, Any?>) {
        loadedTranslations = translations
    }

    fun applyI18n(translations: Map<String, Any?>) = applyTranslations(translations)

    fun get(): Map<String, Any?> = translations
}
