/*
 * Declares no members of its own; implementers are simply ActivationEvents.
 */
package app.activation.ui;

import com.prirero.android.activation.activationpage.presentation.ActivationEvent;

public interface ActivationEmailEvent extends ActivationEvent {
}
