/*
 * Handles a click on an alert dialog button by first calling the fragment's matching button hook,
 * then looking up that button's entry in the fragment's button data and running the action it
 * describes. The action comes either from a parameter map or from a template string that is
 * rendered against the fragment's mappings and parsed as a URI. Errors while building or running
 * the action are logged rather than thrown, and the dialog is dismissed afterwards.
 */
package com.prirero.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.prirero.android.api.PrireRoUri;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import app.i18n.TemplateRenderer;
import app.i18n.ValueConverter;

import broadcast.BroadcastManager;

import java.util.Map;

public final class AlertButtonClickListener implements DialogInterface.OnClickListener {

    public final AlertDialogFragment fragment;

    public AlertButtonClickListener(AlertDialogFragment alertDialogFragment) {
        this.fragment = alertDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AlertDialogFragment alertDialogFragment = this.fragment;
        Map<String, Object> map = null;
        // DialogInterface uses -1, -2 and -3 for the positive, negative and neutral buttons, which
        // read entries 1, 0 and 2 of mButtons. Any other value leaves map null, so only the
        // dismiss runs.
        if (i != -3) {
            if (i != -2) {
                if (i == -1) {
                    alertDialogFragment.onPositiveButtonClick(dialog);
                    map = alertDialogFragment.mButtons.get(1);
                }
            } else {
                alertDialogFragment.onNegativeButtonClick(dialog);
                map = alertDialogFragment.mButtons.get(0);
            }
        } else {
            alertDialogFragment.onNeutralButtonClick(dialog);
            map = alertDialogFragment.mButtons.get(2);
        }
        if (map != null) {
            try {
                Object buttonTemplate = map.get(StringTable.get(2349));
                PrireRoFunction function;
                // A map value becomes the function directly, so beforeStart is copied only on the
                // parsed-string path below.
                if (buttonTemplate instanceof Map) {
                    function = PrireRoUri.fromParams((Map) buttonTemplate).toFunction();
                } else {
                    String rendered = TemplateRenderer.renderTemplate(alertDialogFragment.mMappings, ValueConverter.toStringOrEmpty(buttonTemplate));
                    boolean beforeStart = alertDialogFragment.mBeforeStart;
                    PrireRoUri prireRoUri = PrireRoUri.parse(rendered);
                    prireRoUri.beforeStart = beforeStart;
                    function = prireRoUri.toFunction();
                }
                // The function runs against the parent nav fragment when one is set, otherwise
                // against this dialog fragment.
                function.execute(alertDialogFragment.parentNavFragment != null ? alertDialogFragment.parentNavFragment : alertDialogFragment);
                // After a before-start function that has no UI, a before_start_executed broadcast
                // is sent.
                if (function.isBeforeStartFunctionWithoutUi()) {
                    Intent intent = new Intent("before_start_executed");
                    BroadcastManager.getInstance(alertDialogFragment.getActivity()).sendBroadcast(intent);
                }
            } catch (Exception e) {
                Logger2.logErrorWithThrowable(AlertDialogFragment.TAG, "Unable to execute button template!", e);
            }
        }
        // Runs after success, after a logged failure, or when no button entry was found.
        dialog.dismiss();
    }
}
