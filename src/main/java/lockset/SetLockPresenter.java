/*
 * Validates and stores the app-lock code. loadLock fills the view from the lock manager's current
 * properties, and onPasswordEntered checks the code and hands it to the repository. A successful
 * save shows a toast, dismisses the view and then notifies the lock manager's listener. Every view
 * call goes through one main-looper handler.
 */
package lockset;

import android.os.Handler;
import android.os.Looper;

import app.i18n.TranslationProvider;
import app.lock.LockListenerExt;
import app.lock.LockManagerHolder;
import app.lock.set.SetLockView;
import app.lock3.LockCredentials;
import app.services.AppContainer;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import kotlin.Unit;
import lockstore.LockRepository;

/**
 * Sets up the app-lock code. Runs on the lock manager's executor and hands what the view shows to
 * the main thread.
 */
public final class SetLockPresenter implements LockActionListener {
    public final LockRepository lockRepository;
    public final SetLockView view;
    public final TranslationProvider translations = AppContainer.userSessionServiceProvider();
    /**
     * Bound to the main looper, so posted view updates run on the UI thread whichever thread calls
     * the presenter.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SetLockPresenter(LockRepository lockRepository, SetLockView view) {
        this.lockRepository = lockRepository;
        this.view = view;
    }

    @Override
    public void loadLock() {
        LockProperties properties = LockManagerHolder.manager.lockProperties;
        // With no properties yet, the view is left without texts or keyboard.
        if (properties == null) {
            return;
        }
        mainHandler.post(() -> {
            view.showKeyboard(LockType.fromValue(properties.getLockType()));
            view.showTitleText(translations.translate(properties.getLockTitle()));
            view.showSubtitleText(translations.translate(properties.getLockSubtitle()));
            view.showPasswordHint(translations.translate("app_lock.label.password"));
            view.showPasswordConfirmHint(translations.translate("app_lock.label.password_confirm"));
        });
    }

    @Override
    public void onPasswordEntered(String password, String passwordConfirmation) {
        LockProperties properties = LockManagerHolder.manager.lockProperties;
        int minLength = properties == null ? 0 : properties.getMinLength();
        String error = null;
        LockFieldType field = LockFieldType.PASSWORD;
        // Checks stop at the first failure, in the order empty, too short, mismatch. For example,
        // with minLength 4, "12" against "12" fails on length and never reaches the comparison.
        if (password.isEmpty()) {
            error = translations.translate("app_lock.error.password_empty");
        } else if (password.length() < minLength) {
            error = translations.translateWithArgs("app_lock.error.password_length", minLength);
        } else if (!password.equals(passwordConfirmation)) {
            error = translations.translate("app_lock.error.password_different");
            // Only the mismatch error marks the confirmation field; the other errors mark the
            // password field.
            field = LockFieldType.CONFIRM_PASSWORD;
        }
        if (error != null) {
            // Copied to effectively final locals so the posted lambda can capture them.
            String message = error;
            LockFieldType errorField = field;
            mainHandler.post(() -> {
                view.clearErrors();
                view.showError(errorField, message);
            });
            return;
        }
        lockRepository.saveLockCredentials(new LockCredentials(password), saved -> {
            // A failed save posts nothing, so the screen stays open with no message.
            if (saved) {
                mainHandler.post(this::onCodeSaved);
            }
            // The Kotlin callback returns Unit, which Java has to return explicitly.
            return Unit.INSTANCE;
        });
    }

    /** The code is stored: the screen closes, and whoever waited for the code hears of it. */
    private void onCodeSaved() {
        view.showToastMessage(translations.translate("app_lock.message.code_saved"));
        view.dismiss(() -> {
            // The listener is read when the dismiss callback runs, not when the save finished.
            LockListenerExt listener = LockManagerHolder.manager.lockListenerExt;
            if (listener != null) {
                listener.onLockCodeObtained();
            }
        });
    }
}
