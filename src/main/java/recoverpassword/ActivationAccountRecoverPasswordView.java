/*
 * Declares a view type that adds no members to ActivationView, so implementers provide only
 * ActivationView's methods.
 */
package recoverpassword;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationAccountRecoverPasswordView extends ActivationView {
}
