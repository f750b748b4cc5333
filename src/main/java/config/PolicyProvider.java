package config;

import policy.impl.DefaultPolicyChecker;
import policy.impl.PolicyChecker;

/**
 * The application policy in force: the default one, which allows the first two policy events
 * (printing, text copy/paste).
 */
public final class PolicyProvider {
    private static final PolicyChecker POLICY = new DefaultPolicyChecker();

    public static PolicyChecker get() {
        return POLICY;
    }
}
