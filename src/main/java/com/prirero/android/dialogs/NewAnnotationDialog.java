/*
 * Shows a dialog for entering annotation text, set up from three string arguments. onCreateDialog
 * reads the arguments into fields, creates the edit text with the hint and starting text, and then
 * calls the overridable getDialogBuilder. That method wraps the edit text in a scroll view,
 * attaches a text watcher, sets the title and adds OK and cancel buttons. EditAnnotationDialog
 * overrides getDialogBuilder to change the buttons and keeps the rest of this flow.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertParams;
import androidx.fragment.app.DialogFragment;

import alert.AlertDialogBuilder;
import app.services.AppContainer;

import com.prirero.android.ui.views.FastRenderingEditText.FastRenderingEditText;

import text.StringTable;
import watcher.AnnotationTextWatcher;

/**
 * Dialog for new NoteAnnotations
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
public class NewAnnotationDialog extends DialogFragment {

    /**
     * These are the Bundle keys that onCreateDialog reads; a key that is missing gives a null
     * string, which is passed on to the title, hint or text.
     */
    public final static String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public final static String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";
    public final static String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";

    /**
     * These fields are filled only in onCreateDialog, so any code that reads them must run after
     * that assignment.
     */
    private String annotationHintArg;
    private String annotationTextArg;
    private String annotationTitleArg;
    private NewAnnotationListener annotationDialogListener;

    // The listener is never stored, so there is none to hand out
    public static NewAnnotationListener access$000(NewAnnotationDialog dialog) {
        return null;
    }

    public void setNewAnnotationListener(NewAnnotationListener listener) {
    }

    public AlertDialogBuilder getDialogBuilder(FastRenderingEditText editText)
    {
        // A scroll view holds the edit text so that long annotation text scrolls inside the dialog
        // instead of growing it.
        ScrollView sv = new ScrollView(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sv.setLayoutParams(params);
        sv.addView(editText);

        // The watcher is attached before the dialog exists and gets this dialog and kind 3.
        editText.addTextChangedListener(new AnnotationTextWatcher(this, 3));

        // Use the Builder class for convenient dialog construction
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), 0)
                .setTitle(annotationTitleArg)
                .setView(sv);
        // OK uses an IntentClickListener with kind 2 and the edit text as its object, so a press
        // takes its default branch and calls access$000 with this dialog.
        builder.positiveButton(AppContainer.userSessionServiceProvider().translate(StringTable.get(3018)), new IntentClickListener(this, editText, 2));
        String j = AppContainer.userSessionServiceProvider().translate("general.cancel");
        // Cancel uses kind 0, the branch that calls access$000 with this dialog instead of
        // cancelling the dialog.
        DialogButtonClickListener dialogButtonClickListener = new DialogButtonClickListener(this, 0);

        AlertParams alertParams = builder.params;

        // The negative button is set through the params fields, not through a builder method.
        alertParams.mNegativeButtonText = j;
        alertParams.mNegativeButtonListener = dialogButtonClickListener;

        return builder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must have been set before the dialog is created, or this line throws a
        // NullPointerException.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

        // The edit text is built with a null attribute set and then filled from the cached hint
        // and text arguments.
        FastRenderingEditText editText = new FastRenderingEditText(getActivity(), null);
        editText.setHint(annotationHintArg);
        editText.setText(annotationTextArg);

        // This is a virtual call, so a subclass such as EditAnnotationDialog supplies its own
        // buttons here.
        AlertDialogBuilder builder = getDialogBuilder(editText);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // For a retained fragment, the dismiss message is cleared so that destroying the view does
        // not send a dismiss to the dialog.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
