/*
 * Builds a dialog that cannot be cancelled and asks the user to insert an SD card. The title and
 * message are translated through the session's translation provider. The message and the alert
 * icon are written straight into the builder's params before the dialog is created.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertParams;
import androidx.fragment.app.DialogFragment;

import alert.AlertDialogBuilder;
import app.i18n.TranslationProvider;
import app.services.AppContainer;

import com.jnj.prirero.events.R;

import text.StringTable;

public class NoStorageDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called before the dialog is built, so back presses and outside touches cannot dismiss it
        // through the fragment.
        setCancelable(false);

        TranslationProvider i18n = AppContainer.userSessionServiceProvider();

        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), 0)
                .setTitle(i18n.translate(StringTable.get(6026)));

        String message = i18n.translate("general.insert_sd_card");
        // The message and the icon go into the params fields instead of through builder methods.
        AlertParams alertParams = builder.params;
        alertParams.mMessage = message;
        alertParams.mIconId = R.drawable.alert;

        return builder.create();
    }
}
