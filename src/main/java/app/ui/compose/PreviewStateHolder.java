package app.ui.compose;

import com.prirero.android.activation.activationpage.presentation.DependencyProvider;
import androidx.compose.runtime.CompositionLocal;

public abstract class PreviewStateHolder {

    /**
     * Created once at class load. Every caller of getPreviewState gets this same key instance.
     */
    public final static CompositionLocal previewState = new CompositionLocal(new DependencyProvider(7));

    public static final CompositionLocal getPreviewState() {
        return previewState;
    }
}
