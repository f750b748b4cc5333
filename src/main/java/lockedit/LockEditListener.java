package lockedit;

/** The taps of the password-change dialog. */
public interface LockEditListener {
    void onConfirm(String oldPassword, String newPassword, String newPasswordConfirmation);

    void onCancel();
}
