/*
 * Contract for the screen that hosts activation: it switches between the login fragments, styles
 * and fills the main button and texts, shows policy, confirmation and back-end error dialogs, and
 * exposes a LifecycleOwner for observers.
 */
package com.prirero.android.activation.activationpage.presentation;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;

public interface ActivationView  {
    void showActivationAccountLoginLandingFragment();

    void showActivationSsoFragment();

    void showActivationEmailLoginFragment();

    void showActivationEventLoginFragment();

    void showFragment(int id, Bundle params, boolean reset, boolean popDelay);

    void setButtonColor(int color);

    void setButtonFontColor(int color);

    void displayButtonText(String text);

    void displayDescriptionText(String text);

    void displayTitleText(String text);

    void showEventPolicyDialog(String title, ArrayList<LegalRequirement> message);

    void showDialog(String title, String message, String negative, String postive, Object request);

    void showBackEndErrorDialog(int errorCode, String message);

    void hideProgressBar();

    /**
     * Lets LiveData observers bind their subscription to the view's lifecycle.
     */
    LifecycleOwner getLifecycleOwner();
}
