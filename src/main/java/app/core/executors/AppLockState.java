package app.core.executors;

/**
 * The app lock's state between the activity's callbacks: isEnabled is cleared when the app goes to
 * the background; returnedFromResult is set when an activity result comes back, and then onStart
 * skips the lock check.
 */
public final class AppLockState {
    public boolean isEnabled;
    public boolean returnedFromResult;
}
