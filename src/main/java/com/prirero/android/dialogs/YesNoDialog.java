/*
 * Adds OK and Cancel buttons to SimpleDialog and attaches replaceable click listeners to them. The
 * constructor installs default DialogClickListener instances. Each showSelf overload replaces a
 * listener only when a non-null one is given, then hands the title and message to the superclass.
 * onBuilderConstructed attaches whatever listeners are current when the builder is made.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import alert.AlertDialogBuilder;
import app.ui.constants.DialogClickListener;

import text.StringTable;

public class YesNoDialog extends SimpleDialog {

	private DialogInterface.OnClickListener onYesListener;
	private DialogInterface.OnClickListener onNoListener;
	
	public YesNoDialog() {
		super();
		
		// Defaults use kinds 5 and 6, so a dialog shown without listeners still has a handler on
		// each button.
		this.onYesListener = new DialogClickListener(5);
		this.onNoListener = new DialogClickListener(6);
		
	}

	// Entry points used by the default click listeners
	public static void dispatchIgnoreYes(DialogInterface dialog, int which) {
		onIgnoreYes(dialog, which);
	}

	public static void dispatchIgnoreNo(DialogInterface dialog, int which) {
		onIgnoreNo(dialog, which);
	}

    @Override
    public void onBuilderConstructed(AlertDialogBuilder dialogBuilder) {

        // The fields are read at build time, so listeners set by showSelf beforehand are the ones
        // used.
        dialogBuilder.positiveButton(trHelper.translate("general.ok"), onYesListener);
        dialogBuilder.negativeButton(trHelper.translate("general.cancel"), onNoListener);
    }

	public void showSelf(FragmentManager fragmentManager, String title, String message, DialogInterface.OnClickListener onYesListener) {
		// Passing null for the no-listener keeps the current one, which is the default unless an
		// earlier call replaced it.
		this.showSelf(fragmentManager,title, message, onYesListener, null);

	}
	
	public void showSelf(FragmentManager fragmentManager, String title, String message, 
			DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) 
	{
		// set the click listeners if any
		if (onYesListener != null) {
			this.onYesListener = onYesListener;
		}
		
		if (onNoListener != null) {
			this.onNoListener = onNoListener;
		}
		
		// show the dialog
		super.showSelf(fragmentManager, title, message);
	}

	
	private static void onIgnoreYes(DialogInterface dialog, int which) {}
	private static void onIgnoreNo(DialogInterface dialog, int which) {}

	@Override
	public String getDialogPrefixName() {
		// The prefix name is looked up in the string table rather than written as a literal.
		return StringTable.get(5667);
	}
}
