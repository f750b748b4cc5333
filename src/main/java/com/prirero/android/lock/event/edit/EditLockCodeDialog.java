/*
 * Dialog for changing an event lock code from the old code, a new code and its confirmation.
 * onBindDialogView reads two boolean arguments, looks up the views and configures hints, keyboards
 * and the app-lock alert. onClick records the pressed button, and when the dialog is then
 * dismissed after the positive button, onDismiss checks the inputs against the stored code and the
 * active event's minimum length. It marks failing fields through showError and saves the new code
 * through EventLockManager only when no check failed, with toasts reporting the result on the main
 * thread.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import presentation.CardBlockData2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.event.managers.EventLockManager;

import app.lock3.LockCredentials;

import text.StringTable;

import app.services.AppContainer;

import app.i18n.TranslationProvider;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {
	/**
	 * Argument keys read in onBindDialogView; a missing boolean reads as false.
	 */
	public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
	public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";
	public static final String KEY_ARG = "key";
	/**
	 * Shown untranslated in the subtitle when the app-lock alert is on.
	 */
	private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";
	private boolean showDigitKeyboard;
	private boolean showAppLockAlert;
	private TextView editLockSubtitleTextView;
	private TextInputEditText newPasswordConfirmTextInputEditText;
	private TextInputLayout newPasswordConfirmTextInputLayout;
	private TextInputEditText newPasswordTextInputEditText;
	private TextInputLayout newPasswordTextInputLayout;
	private TextInputEditText oldPasswordTextInputEditText;
	private TextInputLayout oldPasswordTextInputLayout;
	private AlertDialog alertDialog;
	/**
	 * Button id set by onClick; it starts at 0, which matches no DialogInterface button constant,
	 * so a dismissal without a button click skips validation.
	 */
	private int whichButtonClicked;
	/**
	 * Translation keys handed to TranslationProvider.translate.
	 */
	private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";
	private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
	private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
	private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";

	/**
	 * Relies on the view fields found in onBindDialogView, so it must run after those lookups; the
	 * old-password hint key comes from StringTable.
	 */
	private void setI18NTranslations() {
		TranslationProvider translator = AppContainer.userSessionServiceProvider();
		oldPasswordTextInputLayout.setHint(translator.translate(StringTable.get(649)));
		newPasswordTextInputLayout.setHint(translator.translate(PASSWORD_NEW_HINT_TEXT));
		newPasswordConfirmTextInputLayout.setHint(translator.translate(PASSWORD_CONFIRM_HINT_TEXT));
		editLockSubtitleTextView.setText(translator.translate(SUBTITLE_TEXT));
	}

	/**
	 * Hides all three input layouts so only the subtitle message remains.
	 */
	private void showAppLockAlert() {
		if (showAppLockAlert) {
			oldPasswordTextInputLayout.setVisibility(View.GONE);
			newPasswordTextInputLayout.setVisibility(View.GONE);
			newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
			editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
		}
	}

	/**
	 * The old-password field takes text password input in both branches; only the two new-code
	 * fields switch to the numeric keyboard. Every field also gets a masking transformation, since
	 * a plain number input type would show digits in clear.
	 */
	private void useDigitKeyboard() {
		if (showDigitKeyboard) {
			oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * Turns off error state and blanks the message on all three layouts; onDismiss calls it before
	 * rechecking so marks from a previous attempt are gone.
	 */
	public void clearErrors() {
		oldPasswordTextInputLayout.setErrorEnabled(false);
		oldPasswordTextInputLayout.setError("");
		newPasswordTextInputLayout.setErrorEnabled(false);
		newPasswordTextInputLayout.setError("");
		newPasswordConfirmTextInputLayout.setErrorEnabled(false);
		newPasswordConfirmTextInputLayout.setError("");
	}

	/**
	 * Always resolves to this dialog's own preference, whatever the key.
	 * 
	 * @param key
	 * @return
	 */
	@Override
	public Preference findPreference(CharSequence key) {
		return getPreference();
	}

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);
		// The preference puts these flags in the arguments when it is constructed.
		showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
		showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);
		oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
		newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
		newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
		oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
		newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
		newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
		editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);
		// Order matters: the app-lock alert goes last so its subtitle replaces the translated one.
		setI18NTranslations();
		useDigitKeyboard();
		showAppLockAlert();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		// Stored for onDismiss, which runs after the click closes the dialog.
		this.whichButtonClicked = which;
	}

	/**
	 * Nothing happens here; validation and saving are in onDismiss.
	 */
	@Override
	public void onDialogClosed(boolean positiveResult) {
	}

	/**
	 * To intercept dialog and not close it if input params are wrong.
	 *
	 * @param dialog
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Kept so showError can show the dialog again after marking a field.
		alertDialog = (AlertDialog) dialog;
		// Validation runs only when the inputs are visible and the positive button closed the
		// dialog.
		if (!showAppLockAlert && whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
			String oldPassword = oldPasswordTextInputEditText.getText().toString();
			String newPassword = newPasswordTextInputEditText.getText().toString();
			String newPasswordConfirmation = newPasswordConfirmTextInputEditText.getText().toString();
			CardBlockData2 presenter = ((EditLockCodePreference) getPreference()).presenter;
			LockProperties eventLockProperties = AppContainer.domainManagerProvider().getActiveEvent().getEventLockProperties();
			// The stored code comes from EventLockManager and the minimum length from the active
			// event's lock properties.
			String currentPassword = EventLockManager.INSTANCE.loadLockData().getLockPassword();
			int minLength = eventLockProperties.getMinLength();
			EditLockCodePreference preference = presenter.preference;
			preference.dialog.clearErrors();
			TranslationProvider translator = presenter.translator;
			// Holds the latest error; each failing check overwrites it, and an empty value at the
			// end means every check passed. Checks don't stop early, so several fields can be
			// marked, and a later PASSWORD error replaces an earlier one on the same field.
			// Example: an empty new code with minLength 4 first sets the empty-code error, then
			// the length check (0 < 4) replaces it, and nothing is saved.
			String errorMessage = "";
			if (!currentPassword.equals(oldPassword)) {
				errorMessage = translator.translate("event_lock.error.old_password_wrong");
				preference.dialog.showError(LockFieldType.OLD_PASSWORD, errorMessage);
			}
			if (newPassword.isEmpty()) {
				errorMessage = translator.translate("event_lock.error.password_empty");
				preference.dialog.showError(LockFieldType.PASSWORD, errorMessage);
			}
			if (!newPassword.equals(newPasswordConfirmation)) {
				errorMessage = translator.translate("event_lock.error.password_different");
				preference.dialog.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage);
			}
			if (newPassword.length() < minLength) {
				errorMessage = translator.translateFormatted("event_lock.error.password_length", minLength);
				preference.dialog.showError(LockFieldType.PASSWORD, errorMessage);
			}
			// Compares the new code with the old code as typed by the user.
			if (newPassword.equals(oldPassword)) {
				errorMessage = translator.translate("event_lock.error.same_old_password");
				preference.dialog.showError(LockFieldType.PASSWORD, errorMessage);
			}
			if (errorMessage.isEmpty()) {
				// The boolean from saveLockData picks the toast; only on success is the
				// preference's dialog dismissed.
				if (EventLockManager.INSTANCE.saveLockData(new LockCredentials(newPassword))) {
					preference.dialog.dismiss();
					String savedMessage = translator.translate("event_lock.message.code_saved");
					// Toasts are posted to a Handler on the main looper, so they show on the UI
					// thread.
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(preference.getContext(), savedMessage, Toast.LENGTH_SHORT).show());
				} else {
					new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(preference.getContext(), "ERROR!", Toast.LENGTH_SHORT).show());
				}
			}
		}
		// super.onDismiss runs on every path, after any errors have been shown.
		super.onDismiss(dialog);
	} // onDismiss

	/**
	 * Enables the error on the layout for the given field, then shows the stored dialog again, if
	 * onDismiss has stored one, so the user can correct the input.
	 */
	public void showError(LockFieldType field, String errorMessage) {
		switch (field) {
		case OLD_PASSWORD:
			oldPasswordTextInputLayout.setErrorEnabled(true);
			oldPasswordTextInputLayout.setError(errorMessage);
			break;
		case CONFIRM_PASSWORD:
			newPasswordConfirmTextInputLayout.setErrorEnabled(true);
			newPasswordConfirmTextInputLayout.setError(errorMessage);
			break;
		case PASSWORD:
			newPasswordTextInputLayout.setErrorEnabled(true);
			newPasswordTextInputLayout.setError(errorMessage);
			break;
		// UNKNOWN lands here and marks no field.
		default:
		}
		if (alertDialog != null) {
			alertDialog.show();
		}
	}

}
