package app.ui.compose;

import com.prirero.android.activation.activationpage.presentation.DependencyProvider;
import runtime.CompositionLocalKey;

public abstract class ActivationPagePreviews {

    /**
     * Four keys, each created once at class load from a provider with a distinct integer argument.
     * Callers share these exact instances.
     */
    public final static CompositionLocalKey loadingState = new CompositionLocalKey(new DependencyProvider(3));
    public final static CompositionLocalKey emptyState = new CompositionLocalKey(new DependencyProvider(4));
    public final static CompositionLocalKey errorState = new CompositionLocalKey(new DependencyProvider(5));
    public final static CompositionLocalKey readyState = new CompositionLocalKey(new DependencyProvider(6));

    public static final CompositionLocalKey getErrorState() {
        return errorState;
    }

    public static final CompositionLocalKey getLoadingState() {
        return loadingState;
    }
}
