/*
 * Implements the policy checkbox listener with an empty onPolicyCheckBoxClicked, so clicks
 * reported to it have no effect.
 */
package app.eventlist.state;

import com.prirero.android.legalrequirements.PrireRoPolicyCreator;

public final class NoOpPolicyCheckBoxListener implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    @Override
    public final void onPolicyCheckBoxClicked() {
    }
}
