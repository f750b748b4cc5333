package app.lock;

/** Told once the lock code has been set up. */
public interface LockListenerExt {
    void onLockCodeObtained();
}
