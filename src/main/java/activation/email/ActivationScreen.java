/*
 * Adds no members; implementing it means implementing ActivationPageListener alone.
 */
package activation.email;

public interface ActivationScreen
        extends com.prirero.android.activation.activationpage.presentation.ActivationPageListener {
}
