/*
 * Adds no members of its own; implementers provide only ActivationView's.
 */
package activation.callbacks;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationPageContract extends ActivationView {
}
