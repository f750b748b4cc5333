/*
 * Observes a string value and, on each change, shows a yes/no dialog with the stored title and
 * message. The dialog's click goes to a kind 0 DialogClickListener, which uses the observed string
 * as the first sync argument together with the stored SyncParams.
 */
package app.lambdas;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.dialogs.YesNoDialog;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class NameDialogObserver implements Observer {
    public final String message;
    public final String title;
    public final SyncParams params;
    public final PrireRoActivity activity;

    public NameDialogObserver(PrireRoActivity activity, String title, String message, SyncParams params) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.params = params;
    }

    @Override
    public final void onChanged(Object arg) {
        String eventName = (String)arg;
        // A fresh YesNoDialog and listener are built on every change, each carrying the newest
        // value.
        YesNoDialog dialog = new YesNoDialog();
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        DialogClickListener listener = new DialogClickListener(0, this.activity, this.params, eventName);
        dialog.showSelf(supportFragmentManager, this.title, this.message, listener);
    }
}
