package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lock.LockManagerHolder;
import app.lock.LockScreenController;
import app.services.AppContainer;
import app.i18n.TemplateRenderer;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.List;
import java.util.Map;

/**
 * Shows an alert dialog in the target fragment, using a title and message rendered as templates
 * and buttons taken from the parameters. If the app lock is on and no lock credentials exist yet,
 * showing is put off until the lock manager calls its listener.
 */
class AlertFunction extends PrireRoFunction {

    /**
     * Set in execute and read later by the deferred lambda, so the dialog shown is the one most
     * recently built.
     */
    private AlertDialogFragment alertDialogFragment;
    /**
     * The lock manager is read from the holder once, when this function is constructed.
     */
    private LockScreenController appLockManager = LockManagerHolder.manager;

    public AlertFunction() {}

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {

        boolean startPinCodeNotYetFinished =
                (appLockManager.isLockEnabled() && AppContainer.appLockProvider().getLockCredentials() == null);

        // Lock enabled but no credentials yet: the dialog is flagged before-start and shown only
        // when the lock manager calls lockListenerExt.
        if (startPinCodeNotYetFinished) {
            alertDialogFragment.setBeforeStart(true);
            // Assigning the listener replaces any listener already set, and the lambda keeps the
            // fragment manager passed in here.
            appLockManager.lockListenerExt = () -> showAlertDialogFragment(fragmentManager);
            return;
        }
        showAlertDialogFragment(fragmentManager);
    }


    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        alertDialogFragment.show(fragmentManager, StringTable.a(5045));
    }

    @Override
    public void execute(Fragment target) {

        Map<String, Object> params = getParameters();
        // A null parameter map leaves buttons null and shows nothing.
        List buttons = params != null ? (List) params.get("buttons") : null;

        if (params != null) {
            String title = (String) params.get("title");
            title = TemplateRenderer.renderTemplate(new RenderValues(), title);
            String message = (String) params.get("message");
            message =  TemplateRenderer.renderTemplate(new RenderValues(), message);

            // An empty map also shows nothing; the title and message rendered above are then
            // unused.
            if (!params.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(message);
                // The URI's beforeStart value may still be overridden to true by the lock check.
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(target);
                // The child fragment manager of target is used, so the dialog belongs to that
                // fragment.
                showAlertAfterSetLockHasBeenDismissedIfNecessary(target.getChildFragmentManager());
            }
        }
    }
}
