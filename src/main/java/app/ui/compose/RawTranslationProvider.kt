/*
 * Implements TranslationProvider without any lookup. Every translate variant ignores its maps,
 * sections, nav types and arguments and passes only the key to lastKeySegment. The one exception
 * is getTranslationForLanguages, which returns the fixed text "raw". Both maps start empty and
 * nothing here writes to them, so no state affects a result.
 */
package app.ui.compose

import app.i18n.TranslationProvider

/** Returns the last dot-separated segment of each key instead of a translation. */
class RawTranslationProvider : TranslationProvider {
    /**
     * Can be reassigned from outside, but no method in this class reads it.
     */
    override var loadedTranslations: Map<String, Any?> = HashMap()
    private val translationCache = HashMap<String, Any?>()
    /**
     * Exposes the private cache, not loadedTranslations.
     */
    override val translations: Map<String, Any?> get() = translationCache
    override fun translateInSection(rawKey: String, navType: String): String = lastKeySegment(rawKey)
    override fun translate(rawTranslationKey: String): String = lastKeySegment(rawTranslationKey)
    override fun translateFromMap(rawTranslationKey: String, translationMap: Map<String, Any?>): String = lastKeySegment(rawTranslationKey)
    override fun translateFromTree(rawTranslationKey: String, translationTree: Map<String, Any?>): String = lastKeySegment(rawTranslationKey)
    /**
     * Example: "home.title.label" gives "label", a key with no dot comes back unchanged, "a.b."
     * gives an empty string, and a null key gives an empty string.
     */
    fun lastKeySegment(topKey: String?): String = topKey?.split(".")?.lastOrNull() ?: topKey.orEmpty()
    override fun getTranslationForLanguages(topKey: Map<String, Any?>, replaceOptions: Boolean): String = "raw"
    override fun translateWithArgs(rawKey: String?, vararg arguments: Any?): String = lastKeySegment(rawKey)
    override fun translateKey(rawTranslationKey: String): String = lastKeySegment(rawTranslationKey)
    override fun translateFallback(rawTranslationKey: String): String = lastKeySegment(rawTranslationKey)
    override fun translateOrEmpty(key: String?): String = lastKeySegment(key)
    override fun translateWithNavType(rawKey: String, rawDoc: Map<String, Any?>?, navType: String): String = lastKeySegment(rawKey)
    override fun translateStatic(rawKey: String): String = lastKeySegment(rawKey)
}
