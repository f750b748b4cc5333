package theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.i18n.TranslationProvider
import app.services.AppContainer

/** The app's translations for composables; none of the screens provides another one. */
val LocalTranslator = staticCompositionLocalOf<TranslationProvider> { AppContainer.userSessionService }
