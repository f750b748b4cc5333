/*
 * Merges the activation view and back-end error listener roles into one interface that a single
 * class can implement.
 */
package activation.ui;

import com.prirero.android.activation.activationpage.presentation.ActivationView;
import com.prirero.android.activation.activationpage.presentation.BackEndErrorListener;

public interface ActivationPageContract extends ActivationView, BackEndErrorListener {
}
