/*
 * Adds no members of its own, so implementers meet exactly the ActivationView contract.
 */
package app.accountlogin;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationPageListener extends ActivationView {
}
