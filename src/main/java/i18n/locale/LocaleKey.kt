package i18n.locale

import java.util.Locale

/**
 * Wrapper for [Locale] whose equality, hash code and string form
 * all follow the locale's language tag.
 */
class LocaleKey(@JvmField val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleKey) {
            return false
        }
        if (this === other) {
            return true
        }
        // Distinct Locale objects with the same language tag compare equal, e.g. two separately
        // built "en-US" locales.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Built from the language tag, matching equals.
     */
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
