/*
 * Shows a dialog for changing the app-lock password through three fields (old, new, confirm new),
 * and acts as the LockEditView that an EditLockPresenter drives. onCreate creates the presenter.
 * onCreateView inflates the layout, binds the widgets and wires OK and Cancel to
 * LockEditClickListener. Each onResume asks the lock repository, as a LockManager, to run the
 * presenter's loadLock, then pushes the translated title, subtitle and hints through the
 * presenter's view. The presenter then calls back into showKeyboard, showError, clearErrors,
 * showToastMessage and hide. Every widget field is null until onCreateView has run, so no view
 * callback may arrive before that.
 */
package com.prirero.android.lock.app.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.i18n.AndroidUtils;
import app.i18n.TranslationProvider;
import app.services.AppContainer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import text.StringTable;

import lockstore.LockRepository;
import applock.LockManager;

import lockedit.LockEditClickListener;
import lockedit.LockEditListener;
import lockedit.LockEditView;

import presenter.EditLockPresenter;


public class EditLockDialog extends DialogFragment implements LockEditView {

    /**
     * Each layout holds the hint and the error line, while the matching edit text below holds what
     * the user types.
     */
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    /**
     * These are public, unlike the layouts, and stay null until onCreateView binds them.
     */
    public TextInputEditText oldPasswordTextInputEditText;
    public TextInputEditText newPasswordTextInputEditText;
    public TextInputEditText newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;
    private Button okButton;
    /**
     * Read from the string table when the fragment is constructed, and applied to the button only
     * in onCreateView.
     */
    private String okText = StringTable.get(782);
    private Button cancelButton;
    private String cancelText = "CANCEL";
    /**
     * Set in onCreate to an EditLockPresenter, and onResume casts it back to that class, so
     * assigning any other LockEditListener would throw ClassCastException on resume.
     */
    public LockEditListener userActionListener;

    /**
     * Stays null unless setOnDismissListener is called, and onDismiss checks for that.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * The codes 0 and 1 let LockEditClickListener tell OK from Cancel, and both buttons must
     * already be bound, so this runs only from onCreateView.
     */
    private void initListener() {
        okButton.setOnClickListener(new LockEditClickListener(this, 0));
        cancelButton.setOnClickListener(new LockEditClickListener(this, 1));
    }

    /**
     * No arguments bundle is set, and the presenter is created later in onCreate.
     */
    public static EditLockDialog newInstance() {
        EditLockDialog fragment = new EditLockDialog();

        return fragment;
    }

    // the lock type at ordinal 1 gets a numeric keyboard for the new password fields
    private void setKeyboardLayout(LockType lockType) {
        // The case is chosen by ordinal, so reordering LockType changes which keyboard each lock
        // gets; case 0 and default give all three fields a text password keyboard.
        switch (lockType.ordinal()) {
            case 0:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 1:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                // TYPE_CLASS_NUMBER has no password variation, so the digits are masked only by
                // the transformation method set on the next line.
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void clearErrors() {
        // The keyboard is hidden first, then each layout's error is switched off and emptied, so a
        // later showError starts from a blank state.
        AndroidUtils.hideKeyboardIn(getContext(), getView());
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

    @Override
    public void hide() {
        // Dismissing leads to onDismiss, which also notifies any listener given to
        // setOnDismissListener.
        dismiss();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // The presenter is built before any view exists, so it must not call view methods until
        // onCreateView has bound the widgets.
        userActionListener = new EditLockPresenter(AppContainer.appLockProvider(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.edit_app_lock_dialog, container, false);
        oldPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = (TextInputEditText) view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = (TextInputEditText) view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = (TextInputEditText) view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = (TextView) view.findViewById(R.id.edit_lock_subtitle);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // Listeners are attached only after both buttons are found and labelled.
        initListener();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // This runs on every dismissal and only notifies a listener that
        // setOnDismissListener has set.
        if (dismissListener != null) {
            // The listener receives getDialog() rather than the dialog passed in.
            dismissListener.onDismiss(getDialog());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on onCreate having set an EditLockPresenter.
        EditLockPresenter presenter = (EditLockPresenter) userActionListener;
        LockRepository lockRepository = presenter.lockRepository;
        ((LockManager) lockRepository).execute(presenter::loadLock);
        // This view is the presenter's reference back to this dialog, so these calls reach the
        // show methods below.
        LockEditView view = presenter.view;
        TranslationProvider translations = presenter.translationProvider;
        // The title needs getDialog() to be non-null, which holds while the fragment is resumed as
        // a dialog.
        view.showTitle(translations.translate("app_lock.label.change_password"));
        view.showSubtitle(translations.translate("app_lock.label.subtitle"));
        view.showOldPasswordHint(translations.translate("app_lock.label.old_password"));
        view.showNewPasswordHint(translations.translate("app_lock.label.new_password"));
        view.showConfirmNewPasswordHint(translations.translate("app_lock.label.confirm_new_password"));
    }

    /**
     * Replaces any earlier listener, and a null argument turns notification off.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void showConfirmNewPasswordHint(String hint) {
        newPasswordConfirmTextInputLayout.setHint(hint);
    }

    // field ordinals: 0 new password, 1 new password confirmation, 2 old password
    @Override
    public void showError(LockFieldType field, String errorMessage) {
        // Errors stay shown until clearErrors runs, and the field is picked by ordinal, so
        // reordering LockFieldType would send messages to the wrong layout.
        switch (field.ordinal()) {
            case 2:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMessage);
                break;
            case 0:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMessage);
                break;
            case 1:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMessage);
                break;
            default:
                // no-op
        }
    }

    @Override
    public void showKeyboard(LockType lockType) {
        // Only the input type and masking change, and the field contents are left alone.
        setKeyboardLayout(lockType);
    }

    @Override
    public void showNewPasswordHint(String hint) {
        newPasswordTextInputLayout.setHint(hint);
    }

    @Override
    public void showOldPasswordHint(String hint) {
        oldPasswordTextInputLayout.setHint(hint);
    }

    @Override
    public void showSubtitle(String subtitle) {
        editLockSubtitleTextView.setText(subtitle);
    }

    @Override
    public void showTitle(String title) {
        // The title goes on the dialog window, not on a view in the layout.
        getDialog().setTitle(title);
    }

    @Override
    public void showToastMessage(String text) {
        // Uses the fragment's context, which is present only while the fragment is attached.
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
