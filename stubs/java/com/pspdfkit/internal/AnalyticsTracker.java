package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): the SDK's shared services; here the configuration checker. */
public final class AnalyticsTracker {
    private static final ConfigurationChecker CONFIGURATION_CHECKER = new ConfigurationChecker();

    private AnalyticsTracker() {
    }

    public static ConfigurationChecker getConfigurationChecker() {
        return CONFIGURATION_CHECKER;
    }
}
