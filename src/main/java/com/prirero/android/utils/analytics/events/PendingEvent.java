package com.prirero.android.utils.analytics.events;

public class PendingEvent extends Event {
    // All pending events share one hash code.
    private static final int CONSTANT_HASH = 303543139;

    public PendingEvent(final String eventName) {
        super(eventName);
    }

    /**
     * Equals stays Object identity, so hashed sets still keep each instance separately.
     */
    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
