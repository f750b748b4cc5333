package app.i18n;

/** Tells a home screen once whether its first load is to be delayed. */
public interface DelayedPreloadManager {
    /** True once after the flag is set; clears it. */
    boolean consume();
}
