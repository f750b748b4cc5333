/*
 * Keeps one ShowLockPresenter in a final field, fixed at construction and never replaced.
 */
package app.lock2;

import com.prirero.android.lock.app.show.ShowLockPresenter;

public final class LockStateHolder {
    public final ShowLockPresenter lockState;

    public LockStateHolder(ShowLockPresenter lockState) {
        this.lockState = lockState;
    }
}
