package lockedit;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

/** The dialog that changes the app-lock password, as its presenter drives it. */
public interface LockEditView {
    void clearErrors();

    void hide();

    void showConfirmNewPasswordHint(String hint);

    void showError(LockFieldType field, String errorMessage);

    void showKeyboard(LockType lockType);

    void showNewPasswordHint(String hint);

    void showOldPasswordHint(String hint);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void showToastMessage(String text);
}
