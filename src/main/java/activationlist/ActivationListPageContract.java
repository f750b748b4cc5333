/*
 * Marker contract that adds nothing beyond ActivationView for this page.
 */
package activationlist;

import com.prirero.android.activation.activationpage.presentation.ActivationView;

public interface ActivationListPageContract extends ActivationView {
}
