/*
 * Implementers supply the stored tree and a few primitives (translate, translateWithArgs,
 * translateFromMap, getTranslationForLanguages and the other abstract lookups). Most remaining
 * methods are defaults that forward to one of these, including the overrides of Translator.
 * Because of that, changing a primitive changes every alias that leads to it. applyTranslations is
 * the write path here: it replaces loadedTranslations.
 */
package app.i18n

/**
 * Translates the app's dotted keys (e.g. "general.ok") through the event's translation tree.
 * The callers name some operations differently; those names lead to the same few operations.
 */
interface TranslationProvider : Translator {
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

    override fun translate(key: String, translationMap: Map<*, *>): String = translateFromMap(key, translationMap as Map<String, Any?>)

    /**
     * Both map-taking overrides cast the map unchecked to String keys; the key types are not
     * checked here.
     */
    override fun lookup(key: String, translationMap: Map<*, *>): String = translateFromMap(key, translationMap as Map<String, Any?>)

    fun translateOrDefault(key: String, translationMap: Map<String, Any?>): String = translateFromMap(key, translationMap)

    override fun translateKey(key: String): String = translate(key)

    fun translateLabel(key: String): String = translate(key)

    fun getString(key: String): String = translate(key)

    fun getTranslation(key: String): String = translate(key)

    fun localize(key: String): String = translate(key)

    fun describe(key: String): String = translate(key)

    override fun format(key: String, vararg args: Any?): String = translateWithArgs(key, *args)

    fun translateFormatted(key: String, vararg args: Any?): String = translateWithArgs(key, *args)

    /**
     * No plural form is chosen in this default: count is simply the one argument passed to
     * translateWithArgs.
     */
    fun getQuantityText(key: String, count: Int): String = translateWithArgs(key, count)

    /**
     * applyI18n and setStrings both end here.
     */
    fun applyTranslations(translations: Map<String, Any?>) {
        loadedTranslations = translations
    }

    fun applyI18n(translations: Map<String, Any?>) = applyTranslations(translations)

    fun get(): Map<String, Any?> = translations

    /**
     * strict is inverted into ignorePreferred, so a non-strict call ignores the preferred
     * language; a null result becomes an empty string.
     */
    override fun localize(values: Map<*, *>, strict: Boolean): String = getTranslationForLanguages(values as Map<String, Any?>, !strict) ?: ""

    /**
     * A result equal to the key itself counts as missing: for key "a.b", if translate returns
     * "a.b", the fallback is returned instead.
     */
    override fun translateOr(key: String, strings: Map<*, *>, fallback: String): String = translate(key, strings).takeUnless { it == key } ?: fallback

    /**
     * Looks the key up in the tree in use, not in loadedTranslations directly.
     */
    override fun translateWithFallback(key: String, fallback: String): String = translateOr(key, translations, fallback)

    /**
     * This and untranslatedText do no lookup: they return the given text, or an empty string for
     * null.
     */
    override fun plainText(fallback: String?): String = fallback.orEmpty()

    override fun setStrings(strings: Map<*, *>) = applyTranslations(strings as Map<String, Any?>)

    override fun untranslatedText(fallback: String?): String = fallback.orEmpty()

    override fun localizeText(text: String): String = translate(text)

    override fun getStrings(): Map<*, *> = translations
}
