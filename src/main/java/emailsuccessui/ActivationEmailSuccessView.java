/*
 * A kind of ActivationView that adds no members of its own.
 */
package emailsuccessui;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationEmailSuccessView extends ActivationView {
}
