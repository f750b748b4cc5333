package com.prirero.android.activation.activationpage.presentation;

/**
 * Callbacks from the activation page: closing it, and showing an error message.
 */
public interface ActivationPageListener {
    void dismiss();

    void displayError(String error);
}
