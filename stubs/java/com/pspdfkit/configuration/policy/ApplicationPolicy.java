package com.pspdfkit.configuration.policy;

/** Stand-in for the PDF SDK (no registry here serves it): the application policy's events, in the SDK's order. */
public abstract class ApplicationPolicy {
    public enum PolicyEvent {
        PRINTING,
        TEXT_COPY_PASTE
    }
}
