/*
 * Keeps at most one dialog on screen: each show method first dismisses the dialog the helper is
 * tracking, then shows a new one and stores it in the dialog field. showLoadingDialog builds a
 * spinner dialog that the back key and outside taps cannot close. showSaveError shows a cancelable
 * message whose OK button dismisses it.
 */
package app.ui.constants;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jnj.prirero.events.R;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public final class DialogHelper {
    public AlertDialog dialog;

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        // A null field means no dialog was ever shown; checking isShowing avoids dismissing one
        // that is already gone.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
    public final void showLoadingDialog(int message, Context context) {
        this.dismissDialog();
        // A throwaway LinearLayout as parent, with attachToRoot false, lets the root's layout
        // params be resolved without attaching the view to anything.
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pspdf__document_editor_alert_dialog, new LinearLayout(context), false);

        ImageView svgImageView = (ImageView) dialogView.findViewById(R.id.pspdf__alert_dialog_img);
        TextView textView = (TextView) dialogView.findViewById(R.id.pspdf__alert_dialog_label);

        textView.setText(message);

        CircularProgressDrawable spinnerDrawable = new CircularProgressDrawable(context);
        // -1 is the ARGB int for opaque white, used as the spinner's background.
        spinnerDrawable.setBackgroundColor(-1);
        spinnerDrawable.setAlpha(255);
        int[] colors = new int[1];
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.data holds the final color. With one
        // color, the spinner keeps it for every turn.
        context.getTheme().resolveAttribute(com.datadog.android.R.attr.colorPrimary, typedValue, true);
        colors[0] = typedValue.data;
        spinnerDrawable.setColorSchemeColors(colors);
        svgImageView.setImageDrawable(spinnerDrawable);
        spinnerDrawable.start();

        dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).show();
    }

    public final void showSaveError(Context context) {
        this.dismissDialog();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.pspdf__document_could_not_be_saved);
        // DialogClickListener kind 0 only dismisses the dialog.
        dialogBuilder.setPositiveButton(context.getString(R.string.pspdf__ok), new DialogClickListener(0));
        dialogBuilder.setCancelable(true);
        dialog = dialogBuilder.show();
    }
}
