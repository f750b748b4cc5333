/*
 * Handles a dialog click in one of two ways, chosen by kind: 0 navigates to the sync screen and
 * any other value hands off to the block-user flow. The untyped listener and selectedActionId are
 * cast in onClick. For kind 0 they must be a PrireRoActivity and SyncParams; otherwise they must
 * be a BlockUserFunction and a Fragment.
 */
package app.lambdas;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.functions.BlockUserFunction;

import navigation.NavOptionsFactory;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final String eventName;

    public final Object listener;

    public final Object selectedActionId;

    public final int kind;

    public DialogClickListener(int kind, Object listener, Object selectedActionId, String eventName) {
        this.kind = kind;
        this.listener = listener;
        this.eventName = eventName;
        this.selectedActionId = selectedActionId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object trueSelectedActionId = this.selectedActionId;
        Object trueListener = this.listener;
        switch (kind) {
            case 0: {
                PrireRoActivity activity = (PrireRoActivity)trueListener;
                SyncParams params = (SyncParams)trueSelectedActionId;
                // Kind 0 passes eventName as the first sync argument and the stored SyncParams,
                // ignores the pressed button, and navigates with the default nav options.
                activity.navController.navigate(SyncFragment.syncFragmentDirections(this.eventName, null, null, params, null, false), NavOptionsFactory.defaultOptions());
                return;
            }
            default: {
                // Unlike kind 0, this branch passes on the dialog and the pressed button, so the
                // handler can tell which choice was made.
                BlockUserFunction.onBlockDialogClick((BlockUserFunction)trueListener, this.eventName, (Fragment)trueSelectedActionId, dialog, which);
                return;
            }
        }
    }
}
