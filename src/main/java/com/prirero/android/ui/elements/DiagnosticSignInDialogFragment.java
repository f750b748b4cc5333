/*
 * Shows a modal password prompt and calls back only when the typed text equals an entry of a fixed
 * password list. newInstance stores the listener in a field, onCreateDialog builds the alert
 * around an inflated EditText with translated title and message, and the OK handler compares the
 * text and notifies the listener with the current context. Cancel and a failed match both just
 * close the dialog.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;

import androidx.appcompat.app.AlertDialog;

import text.StringTable;

import app.services.AppContainer;

import java.util.Arrays;
import java.util.List;

import app.i18n.TranslationProvider;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    private PasswordMatchListener mListener;
    private List<String> passwords = Arrays.asList("<DIAGNOSTIC_PASSWORD_1>", StringTable.a(3791), "<DIAGNOSTIC_PASSWORD_2>");

    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchListener listener) {
        DiagnosticSignInDialogFragment instance = new DiagnosticSignInDialogFragment();
        instance.setMatchedPasswordListener(listener);
        return instance;
    }

    private void setMatchedPasswordListener(PasswordMatchListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {

        // Theme 0 lets the builder use the alert dialog theme of the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        TranslationProvider translator = AppContainer.userSessionServiceProvider();

        setCancelable(false);

        // The inflated layout's root is used directly as the EditText, so its root view must be
        // one.
        final EditText passwordView = (EditText) inflater.inflate(R.layout.diagnostic_signin_dialog, null);

        AlertDialog.Builder titledBuilder = builder
            .setView(passwordView)

            .setTitle(translator.translate("diagnostic.validation.alert.title"));
        // The builder's setters return the same builder, so the title and message set through
        // titledBuilder also reach builder.create() below.
        titledBuilder.setMessage(translator.translate("diagnostic.validation.alert.text"));

        titledBuilder
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mEnteredPassword = passwordView.getText().toString();

                    // Comparison is exact and case-sensitive via List.contains; a match with no
                    // listener set is dropped silently.
                    if (passwords.contains(mEnteredPassword) && mListener != null) {
                        mListener.onPasswordMatched(getContext());
                    }
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Canceled.
                }
            });

        return builder.create();
    }

    public interface PasswordMatchListener {
        void onPasswordMatched(Context context);
    }
}
