package app.lock.view;

/** Checks the password typed on a lock screen. */
public interface LockPresenter {
    void checkPassword(String password);
}
