package app.ui.compose;

import com.prirero.android.activation.activationpage.presentation.DependencyProvider;
import runtime.CompositionLocalKey;

public abstract class PreviewStateHolder {

    /**
     * Created once at class load. Every caller of getPreviewState gets this same key instance.
     */
    public final static CompositionLocalKey previewState = new CompositionLocalKey(new DependencyProvider(7));

    public static final CompositionLocalKey getPreviewState() {
        return previewState;
    }
}
