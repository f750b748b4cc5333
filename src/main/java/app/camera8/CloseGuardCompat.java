package app.camera8;

/**
 * Compatibility shim for {@code CloseGuard}.
 */
public interface CloseGuardCompat {
    void open(String closeMethodName);
    void close();
    void warnIfOpen();
}
