package lockscreen;

/** The event lock's set-code screen's action: the code and its confirmation were entered. */
public interface LockActionListener {
    void onPasswordEntered(String password, String passwordConfirmation);
}
