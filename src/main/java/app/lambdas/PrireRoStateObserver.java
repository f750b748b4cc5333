/*
 * Observer with two roles, chosen by kind. Kind 0 watches the activation state. For ordinals 0 and
 * 1 it starts observing the view model's activation code: ordinal 0 navigates directly through a
 * kind 1 observer of this class, and ordinal 1 asks first through a NameDialogObserver. Ordinal 2
 * navigates to the landing screen. Any other kind receives the activation code and navigates to
 * the sync screen with the stored SyncParams.
 */
package app.lambdas;

import androidx.lifecycle.Observer;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;

import app.i18n.TranslationProvider;

import navigation.NavOptionsFactory;

import text.StringTable;

public final class PrireRoStateObserver implements Observer {
    public final PrireRoActivity activity;
    public final Object payload;
    public final int kind;

    public PrireRoStateObserver(PrireRoActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object arg) {
        int kind = this.kind;
        PrireRoActivity activity = this.activity;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ActivationViewModel viewModel = (ActivationViewModel) payload;
                ActivationViewModel.ActivationState state = (ActivationViewModel.ActivationState) arg;
                // Built from SyncParams.INSTANCE with openedFromEventList and isAnInvitation both
                // false, and shared by both branches that observe the activation code.
                SyncParams params = SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false);
                int ordinal = state.ordinal();
                // Dispatch goes by ordinal position, so reordering the ActivationState constants
                // changes the behavior; ordinals above 2 do nothing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            activity.navController.navigate(R.id.to_fragment_landing, null, NavOptionsFactory.defaultOptions());
                        }
                    } else {
                        String titleKey = StringTable.get(2728);
                        TranslationProvider translations = activity.getTranslator();
                        String title = translations.translate(titleKey);
                        // The title key comes from the string table while the message key is a
                        // literal; both are translated through the activity's translator.
                        String message = translations.translate("instantiation.reopen_activated_event");
                        // Here each emitted code first opens the yes/no dialog, and navigation
                        // waits for a click.
                        viewModel.activationCode.observe(activity, new NameDialogObserver(activity, title, message, params));
                    }
                } else {
                    // Ordinal 0 skips the dialog: the kind 1 observer navigates to sync for each
                    // emitted code.
                    viewModel.activationCode.observe(activity, new PrireRoStateObserver(activity, params, 1));
                }
                return;
            }
            default: {
                SyncParams params = (SyncParams) payload;
                String activationCode = (String) arg;
                activity.navController.navigate(SyncFragment.syncFragmentDirections(activationCode, null, null, params, null, false), NavOptionsFactory.defaultOptions());
                return;
            }
        }
    }
}
