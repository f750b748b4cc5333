package watcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import activation.email.EmailActivationPresenter;
import com.prirero.android.activation.emaillogin.form.presentation.ActivationEmailFormFragment;

/**
 * Watches an annotation dialog's text: kind 3 enables the dialog's OK button only while the text is not blank.
 * Kind 2 watches a field of the email form: its button is enabled only while the form is valid.
 */
public final class AnnotationTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public AnnotationTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 2) {
            ActivationEmailFormFragment fragment = (ActivationEmailFormFragment) owner;
            if (((EmailActivationPresenter) fragment.presenter).isFormValid()) fragment.enableButton();
            else fragment.disableButton();
            return;
        }
        if (kind != 3) return;
        Dialog dialog = ((DialogFragment) owner).getDialog();
        if (dialog instanceof AlertDialog) {
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) button.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
