/*
 * Shows a confirmation dialog for a forgotten lock password, with a translated title, message and
 * two buttons. onCreateView inflates the layout, binds the views, then labels them and wires the
 * clicks. Confirming asks the parent ShowLockFragment to send the reset email and then closes;
 * cancelling only closes.
 */
package com.prirero.android.lock.app.reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;
import com.prirero.android.lock.app.show.ShowLockFragment;

import app.i18n.TranslationProvider;
import app.services.AppContainer;
import text.StringTable;

public class ResetLockDialog extends DialogFragment {

    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";
    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";

    private TextView messageTextView;

    private Button okButton;
    private Button cancelButton;

    private void initListener() {
        okButton.setOnClickListener(this::onSendResetClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Needs the three view fields and the dialog from onCreateView. The confirm label comes from a
     * string-table key, the other texts from fixed translation keys.
     */
    private void initText(){
        TranslationProvider translations = AppContainer.userSessionServiceProvider();

        this.okButton.setText(translations.translate(StringTable.lookup(5242)));
        this.cancelButton.setText(translations.translate("general.cancel"));
        this.getDialog().setTitle(translations.translate(FORGOTTEN_PASSWORD_TITLE));
        this.messageTextView.setText(translations.translate(FORGOTTEN_PASSWORD_MESSAGE));
    }

    private void onSendResetClicked(View view) {
        sendResetEmail();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    /**
     * Precondition: the dialog must be shown as a child of a ShowLockFragment, because the parent
     * is cast without a check. The request is passed on before the dialog closes.
     */
    private void sendResetEmail() {
        ShowLockFragment showLockFragment = (ShowLockFragment)getParentFragment();
        showLockFragment.sendResetEmailTap();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, so it is done here
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.reset_app_lock_dialog, container, false);
        messageTextView = (TextView) view.findViewById(R.id.app_lock_message);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        // Text and listeners are set only after all three views are found, because both helpers
        // dereference those fields.
        initText();
        initListener();
        return view;
    }

}
