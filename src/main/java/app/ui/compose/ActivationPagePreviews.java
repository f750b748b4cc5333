/*
 * Exposes four composition-local keys for activation-page UI: two reuse the theme's translator and
 * contrast-mode locals, and two are static locals whose default values come from
 * DependencyProvider factories.
 */
package app.ui.compose;

import com.prirero.android.activation.activationpage.presentation.DependencyProvider;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.i18n.TranslationProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import theme.LocalContrastModeHelperKt;
import theme.LocalTranslatorKt;

public abstract class ActivationPagePreviews {

    /**
     * Four keys, each created once at class load. Callers share these exact instances. The
     * translator and contrast keys are the app's theme locals.
     */
    public final static ProvidableCompositionLocal<JsonNode> loadingState = (ProvidableCompositionLocal) CompositionLocalKt.staticCompositionLocalOf(new DependencyProvider(3));
    public final static ProvidableCompositionLocal<TranslationProvider> emptyState = LocalTranslatorKt.getLocalTranslator();
    public final static ProvidableCompositionLocal<ContrastModeHelper> errorState = LocalContrastModeHelperKt.getLocalContrastModeHelper();
    /**
     * The raw cast adapts the untyped result of staticCompositionLocalOf; the DependencyProvider
     * built with 6 is the factory that supplies the value when nothing provides one.
     */
    public final static ProvidableCompositionLocal<ThemeHelper> readyState = (ProvidableCompositionLocal) CompositionLocalKt.staticCompositionLocalOf(new DependencyProvider(6));

    /**
     * Only the error and loading keys have getters here; the other two are reached through their
     * public fields.
     */
    public static final ProvidableCompositionLocal<ContrastModeHelper> getErrorState() {
        return errorState;
    }

    public static final ProvidableCompositionLocal<JsonNode> getLoadingState() {
        return loadingState;
    }
}
