package com.prirero.android.activation.activationpage.presentation;

/**
 * Callbacks from the activation page: closing it, and showing an error message.
 */
public interface ActivationPageListener {
    void dismiss();

    void displayError(String error);

    /** The buttons of the page's dialog; a page without a dialog of its own ignores them. */
    default void onPositiveDialogButtonClicked() {
    }

    default void onNegativeDialogButtonClicked() {
    }
}
