package presentation;

import com.prirero.android.lock.event.edit.EditLockCodePreference;

import app.i18n.TranslationProvider;
import app.services.AppContainer;

/**
 * The edit-lock-code preference's presenter: the preference whose dialog shows the checks' errors,
 * and the translator of their messages.
 */
public final class CardBlockData2 {
    public final EditLockCodePreference preference;
    public final TranslationProvider translator = AppContainer.userSessionServiceProvider();

    public CardBlockData2(EditLockCodePreference preference) {
        this.preference = preference;
    }
}
