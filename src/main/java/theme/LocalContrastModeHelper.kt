package theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.services.AppContainer
import com.prirero.android.helpers.ContrastModeHelper

/** The app's contrast mode for composables; none of the screens provides another one. */
val LocalContrastModeHelper = staticCompositionLocalOf<ContrastModeHelper> { AppContainer.contrastModeHelperProvider() }
