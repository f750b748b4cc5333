/*
 * Declares an ActivationView subtype that adds no members of its own.
 */
package app.activation2;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface EventLoginView extends ActivationView {
}
