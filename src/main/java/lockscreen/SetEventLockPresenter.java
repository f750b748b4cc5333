/*
 * Validates an entered event-lock code against the active event's minimum length and saves it
 * through the event lock manager, reporting errors and success to the view.
 */
package lockscreen;

import app.i18n.TranslationProvider;
import app.lock3.LockCredentials;
import app.services.AppContainer;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.event.managers.EventLockManager;

/** Checks the new event-lock code against the event's rules and stores it. */
public final class SetEventLockPresenter implements LockActionListener {
    private final LockView view;
    private final TranslationProvider translator = AppContainer.userSessionServiceProvider();

    public SetEventLockPresenter(LockView view) {
        this.view = view;
    }

    @Override
    public void onPasswordEntered(String password, String passwordConfirmation) {
        LockProperties properties = AppContainer.domainManagerProvider().getActiveEvent().getEventLockProperties();
        // Without lock properties the minimum is 0, so only the empty and mismatch checks can
        // fail.
        int minLength = properties == null ? 0 : properties.getMinLength();
        view.clearErrors();
        // All three checks run, and each may show its own error. errorMessage ends up holding the
        // last one, and a non-empty value blocks the save. For example, an empty code with
        // confirmation "x" shows the empty error, the mismatch error and, when minLength > 0, the
        // length error.
        String errorMessage = "";
        if (password.isEmpty()) {
            errorMessage = translator.translate("event_lock.error.password_empty");
            view.showError(LockFieldType.PASSWORD, errorMessage);
        }
        if (!password.equals(passwordConfirmation)) {
            errorMessage = translator.translate("event_lock.error.password_different");
            view.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage);
        }
        if (password.length() < minLength) {
            errorMessage = translator.translateWithArgs("event_lock.error.password_length", minLength);
            view.showError(LockFieldType.PASSWORD, errorMessage);
        }
        // The view hides only when there were no errors and the manager reports the save
        // succeeded. A failed save leaves the screen open with no message.
        if (errorMessage.isEmpty() && EventLockManager.INSTANCE.saveLockData(new LockCredentials(password))) {
            view.showToastMessage(translator.translate("event_lock.message.code_saved"));
            view.hideView();
        }
    }
}
