/*
 * Callback that receives a back-end error code and its message for display.
 */
package com.prirero.android.activation.activationpage.presentation;

public interface BackEndErrorListener {
    void showBackEndError(int err, String message);
}
