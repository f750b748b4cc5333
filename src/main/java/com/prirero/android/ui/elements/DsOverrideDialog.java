/*
 * Asks the user for a replacement DS address in a modal text field prefilled from the fragment
 * arguments and reports the result through DsOverrideListener. newInstance stores the listener and
 * the last used URL; onCreateDialog restores a missing listener from the host, reads the URL back,
 * and wires OK to onNewDsSet with the field text and cancel to onCancelled.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;

import androidx.appcompat.app.AlertDialog;

import text.StringTable;

public class DsOverrideDialog extends DialogFragment {

    public interface DsOverrideListener {
        void onNewDsSet(String newVal);
        void onCancelled();
    }

    private DsOverrideListener mListener;

    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    private EditText mAddress;

    public static DsOverrideDialog newInstance(String lastUsedUrl, DsOverrideListener listener) {

        DsOverrideDialog instance = new DsOverrideDialog();

        instance.setDsOverrideDialog(listener);

        Bundle args = new Bundle();
        args.putString(StringTable.a(6722), lastUsedUrl);
        instance.setArguments(args);

        return instance;

    }

    /**
     * The listener lives only in this field. After recreation it is taken from the host when the
     * host implements it; both buttons skip it when there is none.
     */
    private void setDsOverrideDialog(DsOverrideListener callback) {
        mListener = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);

        // Only filled from the host when still null, checking the parent fragment before the
        // activity, so a listener passed to newInstance wins.
        if (mListener == null) {
            if (getParentFragment() instanceof DsOverrideListener) {
                mListener = (DsOverrideListener) getParentFragment();
            } else if (getActivity() instanceof DsOverrideListener) {
                mListener = (DsOverrideListener) getActivity();
            }
        }

        // Reads the stored URL under LAST_USED_CUSTOM_DS_URL; when that key is absent getString
        // gives null and setText(null) leaves the field empty.
        final String lastUsedUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Not cancelable, so the dialog closes only through OK or cancel and the listener, when
        // present, hears one of them.
        setCancelable(false);

        // The layout root is the EditText itself, kept in mAddress so the OK handler can read its
        // text after the user edits it.
        mAddress = (EditText) inflater.inflate(R.layout.ds_override_dialog, null);
        mAddress.setText(lastUsedUrl);

        builder
            .setView(mAddress)
            .setTitle("DS Override")

            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (mListener != null) {
                        // The text is passed as typed, with no trimming or URL check.
                        mListener.onNewDsSet(mAddress.getText().toString());
                    }
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onCancelled();
                    }
                }
            });

        return builder.create();

    }
}
