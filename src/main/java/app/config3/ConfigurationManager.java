package app.config3;

/**
 * The app's remote configuration: feature flags and timings the event server sends.
 */
public interface ConfigurationManager {

    boolean isNativeFeatureEnabled();

    long getLoadDelayMillis();

    boolean isOfflineModeEnabled();

    boolean isLocalNavigationEnabled();

    /** Local app scripts run with local navigation. */
    default boolean isLocalScriptsEnabled() {
        return isLocalNavigationEnabled();
    }

    /** Sources reload after the same delay as the first load. */
    default long preloadDelayMillis() {
        return getLoadDelayMillis();
    }
}
