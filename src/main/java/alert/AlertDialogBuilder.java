/*
 * Keeps dialog content in an AlertParams and copies it onto the dialog in create(), instead of
 * using the Material builder's own state. Each setter stores its value and returns this for
 * chaining. positiveButton and negativeButton are aliases that go through the overridden setters.
 * AlertParams has no neutral slot, so the neutral button is kept in two private fields and is
 * added after params.apply.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Material alert dialog builder whose title, message, icon, buttons and view are held in
 * {@link #params}, which callers may also write directly; they are applied when the dialog is
 * created (show() creates it too).
 */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    /**
     * Public and mutable, so fields written here directly, such as mCancelable, reach the dialog,
     * but only if they are written before create() runs.
     */
    public final AlertParams params;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;

    public AlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
        params = new AlertParams(context);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        params.mTitle = title;
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        params.mMessage = message;
        return this;
    }

    @Override
    public AlertDialogBuilder setIcon(int iconId) {
        params.mIconId = iconId;
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        params.mView = view;
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.mPositiveButtonText = text;
        params.mPositiveButtonListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.mNegativeButtonText = text;
        params.mNegativeButtonListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Kept outside params. A null text here means create adds no neutral button.
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    public AlertDialogBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    @Override
    public AlertDialog create() {
        // The overridden setters never pass their values to the base builder, so the content of
        // the dialog built here comes only from params and the neutral fields below.
        AlertDialog dialog = super.create();
        // Runs on the already created dialog. Values changed in params after this call change
        // nothing until create runs again.
        params.apply(dialog);
        if (neutralText != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        return dialog;
    }
}
