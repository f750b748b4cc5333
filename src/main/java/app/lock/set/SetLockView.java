/*
 * Interface the lock-setup screen implements: it shows the keyboard for a LockType, hints, title
 * and subtitle, errors tied to a LockFieldType, and toasts, and it dismisses with a
 * DismissCallback.
 */
package app.lock.set;

import lockset.DismissCallback;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

public interface SetLockView {
  void showKeyboard(LockType lockType);

  void showPasswordHint(String passwordHint);

  void showPasswordConfirmHint(String confirmHint);

  void showTitleText(String titleText);

  void showSubtitleText(String subtitleText);

  void showError(LockFieldType field, String error);

  void clearErrors();

  void showToastMessage(String toastMessage);

  void dismiss(DismissCallback callback);
}
