package translation

/** The translation helper, under the name the view models import. */
typealias TranslationHelper = app.i18n.TranslationProvider
