package app.ui.compose

import app.i18n.TranslationProvider

/** Returns the last dot-separated segment of each key instead of a translation. */
class RawTranslationProvider : TranslationProvider {
    override var translationTree: Map<String, Any?> = HashMap()
    private val translationCache = HashMap<String, Any?>()
    override fun getTranslationCache(): MutableMap<String, Any?> = translationCache
    override fun translateNavType(rawKey: String, navType: String): String = lastKeySegment(rawKey)
    override fun translateSimple(rawTranslationKey: String): String = lastKeySegment(rawTranslationKey)
    override fun translateWithMap(rawTranslationKey: String, translationMap: Map<String, Any?>): String = lastKeySegment(rawTranslationKey)
    override fun translateWithTree(rawTranslationKey: String, translationTree: Map<String, Any?>): String = lastKeySegment(rawTranslationKey)
    /**
     * "a.b.title" gives "title"; a key without dots comes back whole; null gives "". Split never
     * yields an empty list, so the fallback only serves null.
     */
    override fun lastKeySegment(topKey: String?): String = topKey?.split(".")?.lastOrNull() ?: topKey.orEmpty()
    /**
     * Ignores both arguments and always returns the literal "raw".
     */
    override fun translateRaw(topKey: Map<String, Any?>, replaceOptions: Boolean): String = "raw"
    override fun translateFormatted(rawKey: String?, vararg arguments: Any): String = lastKeySegment(rawKey)
    override fun translateKey(rawTranslationKey: String): String = lastKeySegment(rawTranslationKey)
    override fun translateNavKey(rawKey: String, rawDoc: Map<String, Any?>?, navType: String): String = lastKeySegment(rawKey)
    override fun translateRawKey(rawKey: String): String = lastKeySegment(rawKey)
}
