/*
 * Marker interface that adds no members to ActivationView.
 */
package app.activation.login;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationUniversalLoginView extends ActivationView {
}
