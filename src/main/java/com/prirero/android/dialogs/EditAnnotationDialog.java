/*
 * Builds the annotation dialog in edit mode by reusing NewAnnotationDialog's builder and then
 * changing its buttons. Argument reading, creation of the edit text and the scroll view, the title
 * and the text watcher are all inherited; only getDialogBuilder is overridden. The static dispatch
 * methods let outside listener classes reach the private click handlers, passing the dialog, the
 * DialogInterface and which on unchanged.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertParams;

import alert.AlertDialogBuilder;
import app.i18n.TranslationProvider;
import app.lambdas.DialogActionListener;
import app.services.AppContainer;
import app.ui.constants.DialogClickListener;

import com.prirero.android.ui.views.FastRenderingEditText.FastRenderingEditText;

import text.StringTable;

/**
 * Dialog for editing NoteAnnotations
 *
 * For passing arguments, first create the arguments Bundle, like so:
 * {@code
      Bundle args = new Bundle();
      args.putString(NewAnnotationDialog.ANNOTATION_TITLE_ARG, ...);
      args.putString(NewAnnotationDialog.ANNOTATION_HINT_ARG, ...);
      args.putString(NewAnnotationDialog.ANNOTATION_TEXT_ARG, ...);
 * }
 * then pass arguments like:
 * {@code
      NewAnnotationDialog newAnnotationDialog = new NewAnnotationDialog();
      newAnnotationDialog.setArguments(args);
      newAnnotationDialog.show(fragmentManager, MY_TAG);
 * }
 *
 */
public class EditAnnotationDialog extends NewAnnotationDialog {

    private EditAnnotationListener editAnnotationDialogListener;

    // Entry points used by the click listener classes
    public static void dispatchOkClick(EditAnnotationDialog dialog, FastRenderingEditText text, DialogInterface di, int which) {
        // Forwards to the private onOkClick, which callers outside this class cannot reach
        // directly.
        dialog.onOkClick(text, di, which);
    }

    public static void dispatchDeleteClick(EditAnnotationDialog dialog, DialogInterface di, int which) {
        dialog.onDeleteClick(di, which);
    }

    public static void dispatchNoOpClick(DialogInterface di, int which) {
        onNoOpClick(di, which);
    }

    public void setEditAnnotationListener(EditAnnotationListener listener) {
    }

    /**
     * The call to super runs first, so the scroll view, the title and the watcher on editText are
     * in place before the buttons here are applied on top.
     */
    @Override
    public AlertDialogBuilder getDialogBuilder(FastRenderingEditText editText)
    {
        // One translation provider from the session services is used for every button label below.
        TranslationProvider i18n = AppContainer.userSessionServiceProvider();

        AlertDialogBuilder builder = super.getDialogBuilder(editText);

        // Negative-button text and listener are written straight into the builder's params fields,
        // the same way the parent class sets its cancel button.
        AlertParams alertParams = builder.params;
        alertParams.mNegativeButtonText = i18n.translate(StringTable.get(3642));
        alertParams.mNegativeButtonListener = new DialogClickListener(3);

        // The lambda captures this dialog, so a delete press goes to onDeleteClick on this
        // instance.
        builder.negativeButton(i18n.translate("general.delete"), (di, which) -> onDeleteClick(di, which));
        // DialogActionListener gets kind 2, this dialog and editText, so the OK handler can reach
        // the text being edited.
        builder.positiveButton(i18n.translate("general.ok"), new DialogActionListener(2, this, editText));

        return builder;
    }

    private void onOkClick(FastRenderingEditText text, DialogInterface dialog, int which) {
    }

    private static void onNoOpClick(DialogInterface dialog, int which) {
    }

    private void onDeleteClick(DialogInterface dialog, int which) {
    }
}
