/*
 * Extends ActivationView without adding members, so implementers take on only that contract.
 */
package app.activation.compose;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationPageView extends ActivationView {
}
