/*
 * Marker interface that adds nothing to ActivationView, so implementers share that view contract.
 */
package app.activation;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationPageCallbacks extends ActivationView { }
