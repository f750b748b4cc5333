/*
 * Shows an alert dialog whose title, message and buttons are set through setters before the
 * fragment is shown; onCreateDialog reads that stored state and builds the dialog with
 * AlertDialogBuilder. Buttons come from the first source that applies: the button maps, then the
 * single button text, then one translated dismiss button. Buttons built from the maps are wired to
 * an AlertButtonClickListener created with this fragment, while the single and default buttons
 * only dismiss the dialog. The three empty click hooks are for subclasses to override, and show
 * adds the fragment through its own transaction.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.List;
import java.util.Map;

import alert.AlertDialogBuilder;
import app.i18n.TemplateRenderer;
import app.i18n.ValueConverter;
import app.services.AppContainer;

public class AlertDialogFragment extends DialogFragment
{

    // /////////////////////////////////////////////////////////////////////
    // Class Static Constants
    // /////////////////////////////////////////////////////////////////////

    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    // /////////////////////////////////////////////////////////////////////
    // Instance variables
    // /////////////////////////////////////////////////////////////////////

    protected String mTitle;
    protected String mMessage;
    protected boolean mBeforeStart;
    protected String mSingleButtonText;
    /**
     * Each map supplies its label under the string-table key read in onCreateDialog, and only the
     * first three maps are used.
     */
    protected List<Map<String,Object>> mButtons;

    protected RenderValues mMappings = new RenderValues();

    /**
     * Only the accessor pair in this class sets and returns this field.
     */
    androidx.fragment.app.Fragment parentNavFragment;

    // /////////////////////////////////////////////////////////////////////
    // Public methods
    // /////////////////////////////////////////////////////////////////////

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }

    public void setBeforeStart(boolean beforeStart)
    {
        mBeforeStart = beforeStart;
        // Passing true also makes the dialog non-cancelable. Passing false later does not make it
        // cancelable again, because setCancelable is only ever called here with false.
        if (mBeforeStart == true)
        {
            setCancelable(false);
        }
    }

    public void setSingleButton(String buttonText)
    {
        mSingleButtonText = buttonText;
    }

    public void setButtons(List<Map<String,Object>> buttons) {
        mButtons = buttons;
    }

    public androidx.fragment.app.Fragment getParentNavFragment() {
        return parentNavFragment;
    }

    public void setParentNavFragment(androidx.fragment.app.Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    // /////////////////////////////////////////////////////////////////////
    // Overridden methods
    // /////////////////////////////////////////////////////////////////////


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the Builder class for convenient dialog construction
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), 0);

        // A null or empty title leaves the builder without a title.
        if ( ! TextUtils.isEmpty(mTitle))
            builder.setTitle(mTitle);

        // One listener instance is shared by every button built from mButtons.
        final AlertButtonClickListener alertButtonClickListener = new AlertButtonClickListener(this);
        // Each button label is run through TemplateRenderer with this RenderValues instance.
        final RenderValues values = new RenderValues();
        // The message is written straight into the builder's params rather than through a setter.
        final androidx.appcompat.app.AlertParams params = builder.params;

        if ( ! TextUtils.isEmpty(mMessage))
            params.mMessage = mMessage;

        // Records that a button source has been applied, so the later sources are skipped.
        boolean hasButtonIfBlock = false;

        // if we have custom buttons, use them. Support up to three custom buttons
        if (mButtons != null)
        {
            final String labelKey = StringTable.get(1460);
            try {
                final int size = mButtons.size();
                // Order is fixed: the first map becomes the negative button, the second the
                // positive, and the third the neutral. Maps past the third are ignored.
                if (size > 0) {
                    builder.setNegativeButton(TemplateRenderer.renderTemplate(
                                    values,
                                    ValueConverter.toStringOrEmpty(mButtons.get(0).get(labelKey))),
                         alertButtonClickListener);
                }

                if (mButtons.size() > 1) {
                    builder.setPositiveButton(TemplateRenderer.renderTemplate(
                                    values,
                                    ValueConverter.toStringOrEmpty(mButtons.get(1).get(labelKey))),
                         alertButtonClickListener);
                }
                if (mButtons.size() > 2) {
                    builder.setNeutralButton(TemplateRenderer.renderTemplate(
                                    values,
                                    ValueConverter.toStringOrEmpty(mButtons.get(2).get(labelKey))),
                         alertButtonClickListener);
                }
            } catch (Exception e) {
                // A failure partway through, such as a null map, keeps the buttons already added
                // and is only logged.
                Logger2.logErrorWithThrowable(TAG, "Unable to add buttons to dialog", e);
            }

            // The flag is set even when the list is empty or building failed. An empty list
            // therefore gives a dialog with no buttons rather than the default dismiss button.
            hasButtonIfBlock = true;
        }

        // if we have custom button text, use that one
        if ( ! hasButtonIfBlock && mSingleButtonText != null)
        {
        	// This button only dismisses the dialog and is not wired to AlertButtonClickListener.
        	builder.setPositiveButton(mSingleButtonText,
                    (dialog, which) -> dialog.dismiss());

        	hasButtonIfBlock = true;
        }

        // finally, if there are no custom buttons use a single one
        if ( ! hasButtonIfBlock)
        {
            // The label comes from the user session service's translation of general.dismiss.
            builder.setNegativeButton(
                        AppContainer.userSessionServiceProvider().translate("general.dismiss"),
                        (dialog, which) -> dialog.dismiss());
        }

        // Create the AlertDialog object and return it
        return builder.create();
    }


    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // Clear the dismiss message of a retained dialog
        if ((dialog != null) && getRetainInstance()) {
            // For a retained instance only, the dismiss message is cleared before
            // super.onDestroyView() runs.
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Does not call DialogFragment.show; it adds the dialog in its own transaction instead.
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        // The commit is asynchronous. As with any FragmentTransaction commit, it throws
        // IllegalStateException if the manager has already saved its state.
        ft.add(this, tag);
        ft.commit();
    }

    /**
     * These are empty hooks that subclasses override for the buttons they need.
     */
    public void onNegativeButtonClick(DialogInterface dialogInterface) {
    }

    public void onNeutralButtonClick(DialogInterface dialogInterface) {
    }

    public void onPositiveButtonClick(DialogInterface dialogInterface) {
    }

}
