/*
 * A plain holder of dialog fields that apply copies onto an AlertDialog. AlertDialogBuilder fills
 * it and calls apply once the dialog exists. A field left at null, or at 0 for the icon, is
 * skipped, so the dialog keeps its own value for it.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert dialog is built from, as in AlertController.AlertParams (which is not visible
 * outside its package): icon, title, message, positive and negative button, view, cancelable.
 */
public class AlertParams {
    public final Context mContext;
    public int mIconId;
    public CharSequence mTitle;
    public CharSequence mMessage;
    public CharSequence mPositiveButtonText;
    public DialogInterface.OnClickListener mPositiveButtonListener;
    public CharSequence mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    /**
     * Defaults to true. apply always writes it, for both back-button cancelling and touches
     * outside the dialog.
     */
    public boolean mCancelable = true;
    public View mView;

    public AlertParams(Context context) {
        this.mContext = context;
    }

    public void apply(AlertDialog dialog) {
        // An icon id of 0 means no icon, because 0 is never a valid resource id.
        if (mIconId != 0) dialog.setIcon(mIconId);
        if (mTitle != null) dialog.setTitle(mTitle);
        if (mMessage != null) dialog.setMessage(mMessage);
        // A button is added only when it has text. Its listener may be null.
        if (mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
        if (mNegativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
        if (mView != null) dialog.setView(mView);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
    }
}
