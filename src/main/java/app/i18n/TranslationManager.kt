/*
 * Resolves dotted keys against nested maps whose leaves map language codes to strings. Every
 * public method picks a tree and a language rule and then calls lookupWithDefaults. That method
 * walks the path and picks a language entry through getTranslationForLanguages or translateForKey.
 * A miss returns the key itself, so callers compare the result with the key to decide whether to
 * try the next source.
 */
package app.i18n

import android.text.TextUtils
import android.util.Pair
import app.services.AppContainer
import com.prirero.android.translations.TrDocument
import java.util.Locale

class TranslationManager : TranslationProvider {
    /**
     * While this stays empty, translations serves TrDocument's tree. Assigning a non-empty map
     * redirects every lookup that reads translations.
     */
    override var loadedTranslations: Map<String, Any?> = hashMapOf()

    override val translations: Map<String, Any?>
        get() = loadedTranslations.takeUnless { it.isEmpty() } ?: TrDocument.getTranslations()

    /**
     * A null key gives "". A key missed in translations, with preferred languages applied, is
     * retried in TrDocument ignoring them. When both miss, the key itself is formatted and
     * returned.
     */
    override fun translateWithArgs(key: String?, vararg args: Any?): String {
        if (key == null) {
            return ""
        }
        var translation = lookupWithDefaults(key, translations)
        if (translation == key) {
            translation = lookupWithDefaults(key, TrDocument.getTranslations(), ignorePreferred = true)
        }
        if (args.isNotEmpty()) {
            translation = String.format(translation, *args)
        }
        return translation
    }

    /**
     * A missing key still returns the key itself; only a null key gives "".
     */
    override fun translateOrEmpty(key: String?): String = translateWithArgs(key)

    override fun translate(rawTranslationKey: String): String =
      translateFromMap(rawTranslationKey, TrDocument.getTranslations())

    /**
     * Requires a map under "static" in translations; the cast throws when it is absent or of
     * another type.
     */
    override fun translateStatic(rawKey: String): String =
      lookupWithDefaults(rawKey, translations["static"] as Map<String, Any>)

    /**
     * Preferred languages are skipped, so the leaf is chosen by system language with English as
     * fallback.
     */
    override fun translateFromTree(rawTranslationKey: String, translationTree: Map<String, Any?>): String =
        lookupWithDefaults(rawTranslationKey, translationTree, ignorePreferred = true)

    /**
     * Tries the lowercased system tag (e.g. "de-de") in translationMap, then "en" in it, then
     * translateFallback, which searches translations and TrDocument rather than translationMap.
     */
    override fun translateFromMap(rawTranslationKey: String, translationMap: Map<String, Any?>): String {
        val systemAsTagWithRegion = getSystemLanguageTag()
        val language = systemAsTagWithRegion.lowercase(Locale.getDefault())
        return translateInLanguage(rawTranslationKey, translationMap, language).takeIf { it != rawTranslationKey }
          ?: translateInLanguage(rawTranslationKey, translationMap, Locale.ENGLISH.language)
              .takeIf { it != rawTranslationKey } ?: translateFallback(rawTranslationKey)
    }

    /**
     * Same precondition as translateStatic, for the section named navType.
     */
    override fun translateInSection(rawKey: String, navType: String): String =
      lookupWithDefaults(rawKey, translations[navType] as Map<String, Any>)

    override fun translateWithNavType(rawKey: String, fullWorkTranslations: Map<String, Any?>?, navType: String): String {
        if (!fullWorkTranslations.isNullOrEmpty()) {
            // The root of the work translations is tried first, then its navType section, then the
            // navType section of the current translations. When fullWorkTranslations holds no map
            // under navType, its section step is skipped.
            lookupWithDefaults(rawKey, fullWorkTranslations)
              .takeIf { it != rawKey }
              ?.let { return it }

            (fullWorkTranslations[navType] as? Map<String, Any>)
              ?.let { translationTree ->
                  lookupWithDefaults(rawKey, translationTree)
                    .takeIf { it != rawKey }
                    ?.let { return it }
              }
        }

        return translateInSection(rawKey, navType)
    }

    /**
     * Tries four lookups in order: translations in the lowercased system tag, TrDocument in that
     * tag, TrDocument in English, then translations with preferred-language choice. The last one
     * returns the key when it also misses.
     */
    override fun translateFallback(rawTranslationKey: String): String {
        val language: String = getSystemLanguageTag().lowercase(Locale.getDefault())
        val translation =
            translateInLanguage(rawTranslationKey, this.translations, language).takeIf { it != rawTranslationKey }
                ?: translateInLanguage(
                    rawTranslationKey,
                    TrDocument.getTranslations(),
                    language
                )
                    .takeIf { it != rawTranslationKey }
                ?: translateInLanguage(
                    rawTranslationKey, TrDocument.getTranslations(),
                    language = Locale.ENGLISH.language
                )
                    .takeIf { it != rawTranslationKey } ?: lookupWithDefaults(
                    rawTranslationKey,
                    this.translations
                )
        return translation
    }

    private fun translateInLanguage(
        rawTranslationKey: String,
        translationTree: Map<String, Any?>,
        language: String
    ): String = lookupWithDefaults(rawTranslationKey, translationTree, language)

    /**
     * Gives "" for an empty key and the key itself when the path or the language entry is missing.
     * Example: "home.title" in {home: {title: {de: "Start"}}} with language "de-de" descends
     * twice, then translateForKey falls back to "de" and returns "Start".
     */
    private fun lookupWithDefaults(
        rawTranslationKey: String,
        map: Map<String, Any?>,
        language: String? = null,
        ignorePreferred: Boolean = false
    ): String =
        if (TextUtils.isEmpty(rawTranslationKey)) {
            ""
        } else if (map.isEmpty()) {
            rawTranslationKey
        } else {
            val splitterByPeriod = Regex("\\.")
            val pathParts = rawTranslationKey.split(splitterByPeriod).toTypedArray()
            var nextMap: Map<String, Any?> = map
            // i counts the path parts still to consume, so pathParts.size - i indexes the current
            // part and i == 1 marks the last one.
            var i = pathParts.size

            var foundValue: Pair<Map<String, Any?>?, String?>? = null

            // A part absent from the current map ends the walk with foundValue still null, so the
            // key is returned.
            while (i > 0 && pathParts[pathParts.size - i] in nextMap) {
                val subNode = nextMap[pathParts[pathParts.size - i]]

                if (subNode is Map<*, *>) {
                    nextMap = subNode as Map<String, Any?>
                    // A map at the final part is the per-language leaf that is passed to language
                    // selection below.
                    if (i == 1) {
                        foundValue = Pair(nextMap, null)
                        break
                    }
                } else {
                    if (subNode is String) foundValue = Pair(null, subNode)
                    break
                }
                i--
            }

            // A String found directly is returned; otherwise the language map is resolved, and a
            // null from that step falls back to the key.
            if (foundValue == null) rawTranslationKey else foundValue.second
              ?: (if (language == null) getTranslationForLanguages(
                  foundValue.first!!,
                  ignorePreferred
              ) else translateForKey(
                  language,
                  foundValue.first!!
              ))
              ?: rawTranslationKey
        }


    /**
     * When preferred languages are active and not ignored, the first one that appears inside any
     * key decides, and null comes back if none does. Otherwise the system tag is used, or "en"
     * when no key contains it, and AndroidUtils.languageCode() replaces that choice whenever some
     * key contains it.
     */
    override fun getTranslationForLanguages(
        languageCodesWithTranslation: Map<String, Any?>,
        ignorePreferred: Boolean
    ): String? {
        if (preferredLanguages.isNotEmpty() && !ignorePreferred) {
            for (i in 0 until preferredLanguages.size) {
                val preferredLanguage = preferredLanguages[i]
                if (languageCodesWithTranslation.keys.any { it.contains(preferredLanguage) }) {
                    return translateForKey(preferredLanguage, languageCodesWithTranslation)
                }
            }
            return null
        }

        // Try the system language tag, else US English
        var targetLanguage: String = getSystemLanguageTag()
        if (findMatchingKey(targetLanguage, languageCodesWithTranslation) == null) {
            targetLanguage = Locale.US.language
        }

        // The plain system language wins when it is listed
        val systemLanguage: String = AndroidUtils.languageCode()
        if (findMatchingKey(systemLanguage, languageCodesWithTranslation) != null) {
            targetLanguage = systemLanguage
        }

        return translateForKey(targetLanguage, languageCodesWithTranslation)
    }

    companion object {

        /**
         * Rebuilt from settings on every read. An empty list makes getTranslationForLanguages use
         * the system language. Otherwise the lowercased setting matching the device moves to the
         * front, e.g. ["fr","de-de"] on a "de-DE" device becomes ["de-de","fr"].
         */
        val preferredLanguages: List<String>
            get() {
                if (!AppContainer.translationSettings().isEnabled) {
                    return listOf()
                }

                val languages = AppContainer.translationSettings()
                  .languageSettings()
                  .languages
                  .map { it.lowercase(Locale.getDefault()) }.toMutableList()

                val defaultLanguage = getSystemLanguageTag().lowercase(Locale.getDefault())

                // Only the first true branch runs. A zh device whose script form is not listed
                // ends here with an empty list, and the short form and English are never tried.
                when {
                    // The user has a single selected language, use that
                    languages.size == 1 -> return languages

                    // The user's deviceLanguage is listed, prioritize that
                    languages.contains(defaultLanguage) -> {
                        languages.remove(defaultLanguage)
                        languages.add(0, defaultLanguage)
                        return languages
                    }

                    // Chinese: drop the region and keep the script (ISO 15924 code, e.g. Hans or Hant)
                    defaultLanguage.startsWith("zh") -> {
                        // Only tags longer than six characters, like "zh-hans-cn", have a trailing
                        // region to drop, which leaves "zh-hans".
                        if (defaultLanguage.length > 6) {
                            val chinese =
                              defaultLanguage.substring(0, defaultLanguage.length - 3)

                            if (languages.contains(chinese)) {
                                languages.remove(chinese)
                                languages.add(0, chinese)
                                return languages
                            }
                        }
                    }

                    // The user's deviceLanguage short form is listed, prioritize that
                    languages.contains(defaultLanguage.substring(0, 2)) -> {
                        languages.remove(defaultLanguage.substring(0, 2))
                        languages.add(0, defaultLanguage.substring(0, 2))
                        return languages
                    }

                    // English is listed, prioritize that
                    languages.contains(Locale.ENGLISH.language) -> {
                        languages.remove(Locale.ENGLISH.language)
                        languages.add(0, Locale.ENGLISH.language)
                        return languages
                    }
                }

                return listOf()
            }

        /**
         * Builds "<language>-<country>". When AndroidUtils.languageCode() contains "zh", a script
         * is chosen: a Hant or Hans ending on the locale tag decides first, then HK, TW and MO
         * give Hant and other countries give Hans. For example, TW gives "zh-Hant-TW" and CN gives
         * "zh-Hans-CN".
         */
        fun getSystemLanguageTag(): String {
            val languageCode = AndroidUtils.languageCode()

            // We support zh-Hans and zh-Hant
            val languageTag: String = if (languageCode.contains("zh")) {
                val country = Locale.getDefault().country
                val currDeviceLocale: String = Locale.getDefault().toLanguageTag()

                val hant = "Hant"

                if (currDeviceLocale.lowercase().endsWith(hant.lowercase())) {
                    "zh-Hant"
                } else if (currDeviceLocale.lowercase().endsWith("Hans".lowercase())
                  || !"HK".contains(country)
                  && !"TW".contains(country)
                  && !"MO".contains(country)
                ) {
                    "zh-Hans"
                } else {
                    "zh-Hant"
                }
            } else {
                languageCode
            }

            return "$languageTag-${Locale.getDefault().country}"
        }

        /**
         * Tries the whole key first. Keys longer than six characters are then tried without their
         * last three ("zh-hant-tw" becomes "zh-hant"), and then the first two characters ("pt-br"
         * becomes "pt"). A null key returns null.
         */
        private fun translateForKey(key: String?, perLanguageTranslations: Map<String, Any?>): String? {
            if (key == null) {
                return null
            }

            var targetKey: String? = findMatchingKey(key, perLanguageTranslations)

            if (targetKey == null) {
                if (key.length > 6) {
                    targetKey = key.substring(0, key.length - 3)
                    targetKey = findMatchingKey(targetKey, perLanguageTranslations)
                }

                // This deviceLanguage short form is not listed, check the fallback
                if (targetKey == null) {
                    targetKey = key.substring(0, 2)
                    targetKey = findMatchingKey(targetKey, perLanguageTranslations)
                }
            }

            return perLanguageTranslations[targetKey].getMaybeString(null)
        }

        @Suppress("ReturnCount")
        private fun findMatchingKey(key: String, translations: Map<String, Any?>): String? {
            for (translation in translations.keys) {
                if (translation.contains(key)) {
                    return translation
                }
            }

            return null
        }
    }
}
