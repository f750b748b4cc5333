package lockset;

/** The set-lock screen's actions. */
public interface LockActionListener {
    /** Shows the lock's texts and keyboard. */
    void loadLock();

    /** Checks and saves the entered code. */
    void onPasswordEntered(String password, String passwordConfirmation);
}
