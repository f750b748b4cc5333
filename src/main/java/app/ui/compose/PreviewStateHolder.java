package app.ui.compose;

import theme.AppThemeKt;
import androidx.compose.runtime.CompositionLocal;

public abstract class PreviewStateHolder {

    /**
     * The theme's palette local (theme.LocalColorPalette). Every caller of getPreviewState gets this
     * same key instance.
     */
    public final static CompositionLocal previewState = AppThemeKt.getLocalColorPalette();

    public static final CompositionLocal getPreviewState() {
        return previewState;
    }
}
