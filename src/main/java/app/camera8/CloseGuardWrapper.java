/*
 * Adapts CloseGuardCompat to the platform CloseGuard by forwarding open, close and warnIfOpen to
 * the one guard each wrapper creates.
 */
package app.camera8;

import android.util.CloseGuard;

/**
 * {@link CloseGuardCompat} implementation wrapping a {@link CloseGuard} object.
 */
public final class CloseGuardWrapper implements CloseGuardCompat {

    public final CloseGuard guard = new CloseGuard();

    @Override
    public void open(String closeMethodName) {
        guard.open(closeMethodName);
    }

    @Override
    public void close() {
        guard.close();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void warnIfOpen() {
        guard.warnIfOpen();
    }
}
