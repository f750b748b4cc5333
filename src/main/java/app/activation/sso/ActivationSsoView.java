/*
 * Adds no members to ActivationView; it only gives the SSO activation view its own type.
 */
package app.activation.sso;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationSsoView extends ActivationView {
}
