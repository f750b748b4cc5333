/*
 * Builds a table indexed by Lifecycle.Event ordinal: ON_STOP maps to 1, ON_START to 2, and all
 * others stay 0.
 */
package app.capture;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {

    // Maps lifecycle events to the case indices used in switch statements.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead
        // of failing class initialisation.
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
