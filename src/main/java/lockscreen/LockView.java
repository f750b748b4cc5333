package lockscreen;

import com.prirero.android.lock.data.LockFieldType;

/** The event lock's set-code screen, as its presenter drives it. */
public interface LockView {
    void hideView();

    void clearErrors();

    void showError(LockFieldType lockFieldType, String errorMessage);

    void showToastMessage(String message);
}
