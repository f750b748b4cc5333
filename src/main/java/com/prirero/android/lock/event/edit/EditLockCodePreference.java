/*
 * Preference that opens the lock-code dialog: its constructor sets the dialog layout and the OK
 * and Cancel buttons, creates a presenter bound to itself and builds the dialog with its
 * arguments.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import presentation.CardBlockData2;

import com.jnj.prirero.events.R;
import com.prirero.android.lock.event.managers.EventLockManager;

import text.StringTable;

public class EditLockCodePreference extends DialogPreference {
	/**
	 * Public so the dialog can reach the presenter and the dialog instance through the preference.
	 */
	public EditLockCodeDialog dialog;
	public final CardBlockData2 presenter;
	public boolean showDigitKeyboard;
	public boolean showAppLockAlert;

	public EditLockCodePreference(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		EventLockManager eventLockManager = EventLockManager.INSTANCE;
		presenter = new CardBlockData2(this);
		setDialogLayoutResource(R.layout.edit_lock_code_dialog);
		setPositiveButtonText(context.getString(android.R.string.ok));
		setNegativeButtonText(context.getString(android.R.string.cancel));
		setDialogIcon(null);
		dialog = new EditLockCodeDialog();
		// The flags are copied into the bundle when the constructor runs, so setting the public
		// fields later does not change these arguments.
		Bundle bundle = new Bundle();
		bundle.putString(StringTable.get(3885), this.getKey());
		bundle.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
		bundle.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
		dialog.setArguments(bundle);
	}
}
