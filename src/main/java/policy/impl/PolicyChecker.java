package policy.impl;

import com.pspdfkit.configuration.policy.ApplicationPolicy.PolicyEvent;

/**
 * Helper class to check that the event is allowed according to the policy
 */
public abstract class PolicyChecker {
    public abstract boolean isEventAllowed(final PolicyEvent event);
}
