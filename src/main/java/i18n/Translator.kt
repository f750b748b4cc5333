package i18n

/** The translation provider, under the name the Compose screens use. */
typealias Translator = app.i18n.TranslationProvider
