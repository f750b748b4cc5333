package app.ui.compose;

import com.prirero.android.activation.activationpage.presentation.DependencyProvider;
import androidx.compose.runtime.CompositionLocal;

public abstract class ActivationPagePreviews {

    /**
     * Four keys, each created once at class load from a provider with a distinct integer argument.
     * Callers share these exact instances.
     */
    public final static CompositionLocal loadingState = new CompositionLocal(new DependencyProvider(3));
    public final static CompositionLocal emptyState = new CompositionLocal(new DependencyProvider(4));
    public final static CompositionLocal errorState = new CompositionLocal(new DependencyProvider(5));
    public final static CompositionLocal readyState = new CompositionLocal(new DependencyProvider(6));

    public static final CompositionLocal getErrorState() {
        return errorState;
    }

    public static final CompositionLocal getLoadingState() {
        return loadingState;
    }
}
