package policy.impl;

import com.pspdfkit.configuration.policy.ApplicationPolicy.PolicyEvent;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.utils.PdfLog;

import text.StringTable;

/**
 * Policy checker that allows only the first two declared
 * {@link com.pspdfkit.configuration.policy.ApplicationPolicy.PolicyEvent} values.
 *
 */
public final class DefaultPolicyChecker extends PolicyChecker {

    /**
     * @return {@code true} for the first two declared events, {@code false} otherwise.
     */
    @Override
    public final boolean isEventAllowed(final PolicyEvent event) {
        ik_2.a(event, StringTable.get(4538));
        switch (event.ordinal()) {
            case 0:
            case 1:
                return true;
            default:
                PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s", event, DefaultPolicyChecker.class.getSimpleName());
        }

        return false;
    }
}
