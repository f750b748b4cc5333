/*
 * Validates and saves a new app-lock password. loadLock picks the keyboard from the lock manager's
 * properties. onConfirm checks the input against the stored credentials and the lock's minimum
 * length, shows each failure on its field, and saves only if no check set a message. A successful
 * save shows a toast and hides the view.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import app.i18n.TranslationProvider;
import app.lock.LockManagerHolder;
import app.lock3.LockCredentials;
import app.services.AppContainer;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import kotlin.Unit;
import lockedit.LockEditListener;
import lockedit.LockEditView;
import lockstore.LockRepository;

/** Changes the app-lock password: checks the old one and the new one against the lock's rules. */
public final class EditLockPresenter implements LockEditListener {
    public final LockRepository lockRepository;
    public final LockEditView view;
    public final TranslationProvider translationProvider = AppContainer.userSessionServiceProvider();
    /**
     * loadLock's view call goes through this handler so that it runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EditLockPresenter(LockRepository lockRepository, LockEditView view) {
        this.lockRepository = lockRepository;
        this.view = view;
    }

    /** Runs on the lock manager's executor; the view gets the keyboard of the lock type. */
    public void loadLock() {
        LockProperties properties = LockManagerHolder.manager.lockProperties;
        LockType type = properties == null ? LockType.UNKNOWN : LockType.fromValue(properties.getLockType());
        mainHandler.post(() -> view.showKeyboard(type));
    }

    @Override
    public void onConfirm(String oldPassword, String newPassword, String newPasswordConfirmation) {
        // Clears earlier errors so that only this attempt's failures stay shown.
        view.clearErrors();
        LockCredentials credentials = lockRepository.getLockCredentials();
        LockProperties properties = LockManagerHolder.manager.lockProperties;
        // With no properties the length check can never fail, since no length is below 0.
        int minLength = properties == null ? 0 : properties.getMinLength();
        // Each failing check overwrites this with its own message, so after all five checks a
        // non-empty value blocks the save.
        String errorMessage = "";
        // If no credentials are stored, the old password counts as wrong.
        if (credentials == null || !credentials.getLockPassword().equals(oldPassword)) {
            errorMessage = translationProvider.translate("app_lock.error.old_password_wrong");
            view.showError(LockFieldType.OLD_PASSWORD, errorMessage);
        }
        if (newPassword.isEmpty()) {
            errorMessage = translationProvider.translate("app_lock.error.password_empty");
            view.showError(LockFieldType.PASSWORD, errorMessage);
        }
        if (!newPassword.equals(newPasswordConfirmation)) {
            errorMessage = translationProvider.translate("app_lock.error.password_different");
            view.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage);
        }
        // Several checks can mark PASSWORD at once. With minLength 6, "abc" fails here with 6 as
        // the message argument. With minLength 4, an empty password fails both this check and the
        // empty check.
        if (newPassword.length() < minLength) {
            errorMessage = translationProvider.translateWithArgs("app_lock.error.password_length", minLength);
            view.showError(LockFieldType.PASSWORD, errorMessage);
        }
        if (newPassword.equals(oldPassword)) {
            errorMessage = translationProvider.translate("app_lock.error.same_old_password");
            view.showError(LockFieldType.PASSWORD, errorMessage);
        }
        if (errorMessage.isEmpty()) {
            // The new credentials keep the stored fingerprint setting. The callback returns
            // Unit.INSTANCE because it is a Kotlin function type called from Java.
            lockRepository.saveLockCredentials(new LockCredentials(newPassword, credentials.isUseFingerprint()), saved -> {
                if (saved) {
                    view.showToastMessage(translationProvider.translate("app_lock.message.code_saved"));
                    view.hide();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onCancel() {
        // Hides the view without checking or saving anything.
        view.hide();
    }
}
